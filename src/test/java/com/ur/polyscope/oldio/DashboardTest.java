/*
 * Tests the dashboard "setio" command. For a named standard digital input it answers with a text
 * and pulses the input so that the input's action fires. Unknown names and configurable inputs get
 * an "unrecognized pin" answer and fire nothing.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.viewfacade.pin.Pin;

import org.junit.Test;

public class DashboardTest extends PolyScopeHost {

    @Test
    public void setioDrivesAStandardInputLowThenHighSoItsActionFires() {
        Pin<?> in3 = io().getStandardDigitalInputPins()[3];
        in3.setName("start_button");
        ((InputActionPin) in3).setIOPinAction(builder.get(InputPinActionLookupService.class).getPinAction(InputPinAction.START_PROGRAM));
        // Input 3 is driven high first and the output is then cleared, so only the pulse from
        // setio can print the action message checked below.
        polyScope.getController().apply((RobotState state) -> state.digitalIn[3] = 1);
        clearPrinted();

        assertEquals("set start_buttonto hi and low.", polyScope.handle("setio start_button"));
        assertTrue(printed().contains("Input action start_program on start_button"));
    }

    @Test
    public void setioAnswersUnrecognizedForUnknownAndNonStandardPins() {
        io().getConfigurableDigitalInputPins()[0].setName("door");

        // An unknown name and a name that sits on a configurable pin get the same answer, and
        // neither prints an action message.
        assertEquals("unrecognized pin nothing", polyScope.handle("setio nothing"));
        assertEquals("unrecognized pin door", polyScope.handle("setio door"));
        assertFalse(printed().contains("Input action"));
    }
}

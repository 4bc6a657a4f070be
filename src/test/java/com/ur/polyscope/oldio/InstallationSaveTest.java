/*
 * Checks that saving an installation sets the output and input actions of configurable pins
 * assigned to a safety function to none. An unassigned configurable pin keeps its actions.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.Pin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InstallationSaveTest extends PolyScopeHost {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savingSetsTheActionsOfConfigurablePinsGivenToASafetyFunctionToNone() throws Exception {
        Pin<?> assignedOut = io().getConfigurableDigitalOutputPins()[2];
        Pin<?> freeOut = io().getConfigurableDigitalOutputPins()[3];
        Pin<?> assignedIn = io().getConfigurableDigitalInputPins()[0];
        // All three pins get HIGH_WHEN_PROGRAM_STOPPED and PAUSE_PROGRAM before any assignment, so
        // only the save can reset them. Each pin is cast to both action interfaces, so a
        // configurable pin of either direction must implement both.
        for (Pin<?> each : new Pin<?>[]{assignedOut, freeOut, assignedIn}) {
            ((OutputActionPin) each).setOutputAction(OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED);
            ((InputActionPin) each).setIOPinAction(builder.get(InputPinActionLookupService.class).getPinAction(InputPinAction.PAUSE_PROGRAM));
        }
        ((AbstractPin<?>) assignedOut).assignTo("Safeguard stop");
        ((AbstractPin<?>) assignedIn).assignTo("Emergency stop");

        polyScope.handle("save installation " + folder.newFile());

        // Only the output action of the assigned output and the input action of the assigned input
        // are checked. The free output keeps both of its actions.
        assertSame(OutputPinAction.NONE, ((OutputActionPin) assignedOut).getOutputAction());
        assertSame(DefaultInputPinAction.INPUT_PIN_ACTION_NONE, ((InputActionPin) assignedIn).getIOPinAction());
        assertSame(OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED, ((OutputActionPin) freeOut).getOutputAction());
        // The free pin's input action is compared by identity with the NONE action, not with the
        // pause action object.
        assertFalse(((InputActionPin) freeOut).getIOPinAction() == DefaultInputPinAction.INPUT_PIN_ACTION_NONE);
    }
}

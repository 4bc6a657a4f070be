/*
 * Drives a continuous pulse through the IO names tab. Choosing the pulse action for standard
 * digital output 1 adds that pin to the ContinuousPulseInstallationComponent, and editing the high
 * time changes the script that play generates. A save, reset and load round trip must then restore
 * both the script thread and the pin's action. PULSE holds the exact script text expected inside
 * the program.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.oldio.pulse.ContinuousPulseInstallationComponent;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.number.NumberField;

import gui.program.services.ProgramReferenceService;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ContinuousPulseTest extends PolyScopeHost {

    /**
     * Expected thread: it sets output 1 high for 1.25 s, which is the edited value, then low for
     * 0.5 s, in an endless loop. The handle returned by run is kept in continuousPulse0.
     */
    private static final String PULSE = "  thread ContinuousPulseInstallationComponent0():\n"
            + "    while (True):\n"
            + "      set_standard_digital_out(1, True)\n"
            + "      sleep(1.25)\n"
            + "      set_standard_digital_out(1, False)\n"
            + "      sleep(0.5)\n"
            + "    end\n"
            + "  end\n"
            + "  continuousPulse0 = run ContinuousPulseInstallationComponent0()\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pulseIsStoredPlayedSavedAndLoaded() throws Exception {
        IONamesTabImpl tab = (IONamesTabImpl) polyScope.getInstallationScreen().getScreens().getCurrentCard();
        tab.enter(null);
        Pin<?> out1 = io().getStandardDigitalOutputPins()[1];
        // Row 1 is taken to be out1, which relies on the unfiltered output table listing the
        // standard digital outputs first and in index order.
        tab.outputNamesTable.setRowSelectionInterval(1, 1);
        tab.choiceAtProgramStopComboBox.setSelectedItem(OutputPinAction.CONTINUOUS_PULSE);
        // The component stores pin references from ProgramReferenceService, so membership is
        // checked with the reference for out1 rather than with the pin itself.
        assertTrue(pulses().containsPinReference(builder.get(ProgramReferenceService.class).getPinReference(out1)));

        NumberField high = find(tab, "continuousHigh.IONamesTab");
        // The high time starts at 0.5. setText alone does not commit the value; postActionEvent
        // does, as if Enter were pressed.
        assertEquals("0.5", high.getText());
        high.setText("1.25");
        high.postActionEvent();
        // Play returns the whole generated program, so the pulse thread must be the only thing
        // inside def program().
        assertEquals("def program():\n" + PULSE + "end\n", polyScope.handle("play"));

        File file = folder.newFile();
        polyScope.handle("save installation " + file);
        // Setting the action back to NONE must empty the component, which leaves an empty program.
        tab.choiceAtProgramStopComboBox.setSelectedItem(OutputPinAction.NONE);
        assertFalse(pulses().iterator().hasNext());
        assertEquals("def program():\nend\n", polyScope.handle("play"));

        // Loading the file saved above must bring back the 1.25 s pulse and the pin's
        // CONTINUOUS_PULSE action.
        polyScope.handle("load installation " + file);
        assertTrue(polyScope.handle("play").contains(PULSE));
        assertSame(OutputPinAction.CONTINUOUS_PULSE, ((OutputActionPin) out1).getOutputAction());
    }

    private ContinuousPulseInstallationComponent pulses() {
        return builder.get(InstallationComponentLookup.class).getComponent(ContinuousPulseInstallationComponent.class);
    }
}

/*
 * Drives the robot I/O tab through its public fields and its named child components. Tests push
 * RobotState objects into consumeRobotState and check the pin panels' selection and enabled flags,
 * the analog progress texts and the out-of-range markers. They also fire clicks, combo changes and
 * slider presses, then check both the command line printed and the resulting controller or
 * IOService state. Pin panels are looked up by component name through pin().
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.program.ProgramModeHolder;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import org.junit.Before;
import org.junit.Test;

public class RobotIOTabTest extends PolyScopeHost {

    private RobotIOTab robotTab;

    @Before
    public void showRobotCard() {
        // Only the call's effect on the host is used; the tab itself is then taken from the
        // injector.
        polyScope.getIOScreen();
        robotTab = builder.get(RobotIOTab.class);
    }

    @Test
    public void showsTheRobotStateAndSendsAClickedOutputToTheController() throws Exception {
        // A fresh state has every array at zero and real set to false, so only the entries set
        // below differ.
        RobotState state = new RobotState(false);
        state.digitalIn[2] = 1;
        state.configurableOut[5] = 1;
        state.toolIn[1] = 1;
        // Input 0 keeps range entry 0 and shows 0.012 as "12.00 mA", which is the value times 1000
        // with two decimals.
        state.analogIn[0] = 0.012;
        robotTab.consumeRobotState(state);

        assertTrue(pin("dig_input_panel_2").isSelected());
        assertFalse(pin("dig_input_panel_3").isSelected());
        assertTrue(pin("conf_output_panel_5").isSelected());
        assertTrue(pin("tool_input_panel_1").isSelected());
        assertEquals("12.00 mA", robotTab.analogProgress[0].getString());
        assertFalse(robotTab.analogInputOutOfRange[0].isVisible());

        // The second assertion reads the latest controller state, so the press must reach the
        // controller and not only print the command.
        pin("dig_output_panel_3").labelMousePressed();

        assertTrue(printed().contains("set_standard_digital_out(3, True)"));
        assertEquals(1, RobotState.getLatestRobotState().digitalOut[3]);
    }

    @Test
    public void analogInputShowsItsDomainAndWhenItIsOutOfRange() {
        RobotState state = new RobotState(false);
        // 0.025 is above what range 0 displays and shows as "> 20.00 mA". 12.0 on input 1, with
        // range entry 1, shows as "> 10.00 V" and also selects combo index 1.
        state.analogIn[0] = 0.025;
        state.analogIn[1] = 12.0;
        state.analogInputRange[1] = 1;
        robotTab.consumeRobotState(state);

        assertEquals("> 20.00 mA", robotTab.analogProgress[0].getString());
        assertTrue(robotTab.analogInputOutOfRange[0].isVisible());
        assertEquals("> 10.00 V", robotTab.analogProgress[1].getString());
        assertTrue(robotTab.analogInputOutOfRange[1].isVisible());
        assertEquals(1, robotTab.analogInCombo[1].getSelectedIndex());

        // The same object is consumed again, so the tab recomputes from each state: 2.5 is in
        // range and the marker hides again.
        state.analogIn[1] = 2.5;
        robotTab.consumeRobotState(state);
        assertEquals("2.50 V", robotTab.analogProgress[1].getString());
        assertFalse(robotTab.analogInputOutOfRange[1].isVisible());
    }

    @Test
    public void outputsFollowIOTabControlAndProgramModeAndInputsOnlyWhileSimulated() {
        ((ModifiablePin) io().getStandardDigitalOutputPins()[1]).setModificationChoice(1);
        ((ModifiablePin) io().getStandardDigitalOutputPins()[2]).setModificationChoice(2);
        ((AbstractPin<?>) io().getConfigurableDigitalOutputPins()[4]).assignTo("Safeguard stop");
        // The state is consumed after the pin changes, so the enabled flags reflect them. Choice 0
        // (the default) and choice 1 keep an output enabled, choice 2 disables it, and a
        // configurable output assigned to a function is disabled.
        robotTab.consumeRobotState(new RobotState(false));

        assertTrue(pin("dig_output_panel_0").isEnabled());
        assertTrue(pin("dig_output_panel_1").isEnabled());
        assertFalse(pin("dig_output_panel_2").isEnabled());
        assertFalse(pin("conf_output_panel_4").isEnabled());
        assertTrue(pin("dig_input_panel_0").isEnabled());

        // In read-only mode with a real state, output 1 (choice 1) becomes disabled while output 0
        // stays enabled. The inputs are disabled because they can be toggled only while the state
        // is not real.
        builder.get(ProgramModeHolder.class).setMode(ProgramModeHolder.ProgramMode.ReadOnly);
        robotTab.consumeRobotState(new RobotState(true));

        assertTrue(pin("dig_output_panel_0").isEnabled());
        assertFalse(pin("dig_output_panel_1").isEnabled());
        assertFalse(pin("dig_input_panel_0").isEnabled());
        assertFalse(pin("tool_input_panel_0").isEnabled());
    }

    @Test
    public void analogDomainCombosAndSliderSendToTheController() throws Exception {
        // setSelectedIndex fires the combo's listeners synchronously on this thread, so the
        // printed command and the stored range can be checked right away.
        robotTab.analogInCombo[0].setSelectedIndex(1);
        assertTrue(printed().contains("set_standard_analog_input_domain(0, 1)"));
        assertEquals(1, io().getAnalogInputRange()[0]);

        // Index 2 is the third JComboBox in pre-order, so adding a combo earlier in the tab's tree
        // shifts which one this finds.
        JComboBox<?> analogOutCombo = find(robotTab, JComboBox.class, 2);
        analogOutCombo.setSelectedIndex(1);
        assertTrue(printed().contains("set_analog_outputdomain(0, 1)"));
        assertEquals(1, io().getAnalogOutputDomain(0));

        JSlider slider = find(robotTab, JSlider.class, 0);
        // The slider is given a size because it is not laid out here. A press at x 108 of 216 is
        // the midpoint, and it is expected to print 0.5 and leave 5.0 in analogOut[0].
        slider.setSize(216, 20);
        // dispatchEvent delivers the press to the slider's listeners synchronously, before the
        // assertions run.
        slider.dispatchEvent(new MouseEvent(slider, MouseEvent.MOUSE_PRESSED, 0, 0, 108, 10, 1, false));
        assertTrue(printed().contains("set_standard_analog_out(0, 0.5)"));
        assertEquals(5.0, RobotState.getLatestRobotState().analogOut[0], 1e-9);
    }

    @Test
    public void toolPanelFollowsTheToolPresenter() throws Exception {
        ((AbstractPin<?>) io().getToolDigitalOutputPins()[1]).assignTo(ToolIOPin.POWER_FUNCTION);
        // Output 1 is assigned to the power function, so it is expected to be disabled while
        // output 0 stays enabled. The published settings must appear once enter runs: baud 9600
        // and parity "Even" in visible labels.
        polyScope.getToolCommInfo().publish(new ToolCommInfo(true, 9600, "Even", 2, 1.5, 3.5));
        robotTab.enter(null);

        assertTrue(labelShown("9600"));
        assertTrue(labelShown("Even"));
        assertTrue(pin("tool_output_panel_0").isEnabled());
        assertFalse(pin("tool_output_panel_1").isEnabled());
    }

    private DigitalNamedIO pin(String name) {
        return find(robotTab, name);
    }

    private boolean labelShown(String text) {
        // Each pass searches the tree twice from the root, and the loop ends at the first index
        // that finds no JLabel.
        for (int i = 0; find(robotTab, JLabel.class, i) != null; i++) {
            JLabel label = find(robotTab, JLabel.class, i);
            if (text.equals(label.getText())) {
                // A label counts as shown only if it and each ancestor up to the tab is visible;
                // the tab's own visibility is not checked.
                for (java.awt.Component c = label; c != robotTab; c = c.getParent()) {
                    if (!c.isVisible()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }
}

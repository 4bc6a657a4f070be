/*
 * Drives the installation IO setup tab through its package-visible widgets: the input and output
 * tables with their IONamesTableModel, the name field, the action combo boxes, the signal options
 * and the signal-type filter. A typical test selects a pin's row through select, changes a widget,
 * and then checks both the pin and the table model. load writes installation XML to a temporary
 * file and loads it with the "load installation" command, which is how IMMI and Modbus signals are
 * made to exist. openIOSetup enters the tab before each test.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.service.IOService.IOSignalType;
import com.ur.polyscope.viewfacade.pin.Pin;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IOSetupTest extends PolyScopeHost {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IONamesTabImpl tab;

    @Before
    public void openIOSetup() {
        tab = (IONamesTabImpl) polyScope.getInstallationScreen().getScreens().getCurrentCard();
        tab.enter(null);
    }

    @Test
    public void renamesPinsSetsActionsAndIOTabControl() throws Exception {
        Pin<?> in0 = io().getStandardDigitalInputPins()[0];
        select(tab.inputNamesTable, in0);
        // A committed name changes the pin and the table's column 2 for row 0.
        rename("start_button");
        assertEquals("start_button", in0.getName());
        assertEquals("start_button", tab.inputNamesTableModel.getValueAt(0, 2));

        // A refused name leaves the pin unchanged and puts the previous name back into the text
        // field.
        rename("1st");
        assertEquals("start_button", in0.getName());
        assertEquals("start_button", tab.ioCustomNameTextField.getText());

        select(tab.inputNamesTable, io().getStandardDigitalInputPins()[1]);
        // A name already used by in0 is refused for digital_in[1], which keeps its default name.
        rename("start_button");
        assertEquals("digital_in[1]", io().getStandardDigitalInputPins()[1].getName());

        select(tab.inputNamesTable, in0);
        // Both an empty name and the reset button restore the default name digital_in[0].
        rename("");
        assertEquals("digital_in[0]", in0.getName());
        rename("stop_button");
        tab.resetName.doClick();
        assertEquals("digital_in[0]", in0.getName());

        // START_PROGRAM gives the pin an action whose short name "start" also appears in column 3.
        // The script call printed for it carries pin index 0 and the action's script name.
        tab.digitalInActionComboBox.setSelectedItem(InputPinAction.START_PROGRAM);
        assertEquals("start", ((InputActionPin) in0).getIOPinAction().getShortFunctionName());
        assertEquals("start", tab.inputNamesTableModel.getValueAt(0, 3));
        assertTrue(printed().contains("set_standard_digital_input_action(0, \"start_program\")"));

        Pin<?> out2 = io().getStandardDigitalOutputPins()[2];
        select(tab.outputNamesTable, out2);
        // Signal option index 1 is stored on the pin as modification choice 1, and column 0 of row
        // 2 then shows "-".
        tab.signalOptionsComboBox.setSelectedIndex(1);
        assertEquals(1, ((ModifiablePin) out2).getModificationChoice());
        assertEquals("-", tab.outputNamesTableModel.getValueAt(2, 0));

        // LOW_WHEN_PROGRAM_STOPPED prints the runstate call for output 2 with 1 as its value and
        // disables the signal options box.
        tab.choiceAtProgramStopComboBox.setSelectedItem(OutputPinAction.LOW_WHEN_PROGRAM_STOPPED);
        assertSame(OutputPinAction.LOW_WHEN_PROGRAM_STOPPED, ((OutputActionPin) out2).getOutputAction());
        assertTrue(printed().contains("set_runstate_standard_digital_output_to_value(2, 1)"));
        assertFalse(tab.signalOptionsComboBox.isEnabled());
    }

    @Test
    public void filterShowsOnlyItsSignalTypeAndImmiOnlyWhenAnEnabledImmiIsInstalled() throws Exception {
        // Without an installation that has IMMI enabled, the filter has no IMMI entry.
        assertFalse(filterItems().contains(IOSignalType.IMMI));
        tab.ioFilter.setSelectedItem(IOSignalType.TOOL);
        // The TOOL filter lists the tool digital inputs, then a null separator row, then
        // analog_in[2] and analog_in[3].
        assertEquals(Arrays.asList("tool_in[0]", "tool_in[1]", null, "analog_in[2]", "analog_in[3]"), names(tab.inputNamesTableModel));

        load("<installation createdIn='5.0' lastSavedIn='5.0' analogInputRanges='0,0,0,0' immi='true'/>");
        assertTrue(filterItems().contains(IOSignalType.IMMI));

        load("<installation createdIn='5.0' lastSavedIn='5.0' analogInputRanges='0,0,0,0' immi='false'/>");
        // With immi='false' the filter holds exactly the first nine IOSignalType constants in
        // declaration order, so reordering that enum changes what this asserts.
        assertEquals(Arrays.asList(IOSignalType.values()).subList(0, 9), filterItems());
    }

    @Test
    public void modbusSignalsAreGroupedByTypeOnlyADigitalInputTakesAnActionAndNoSignalIsRenamed() throws Exception {
        // Declares four Modbus signals, one of each type, and one IMMI input signal.
        load("<installation createdIn='5.0' lastSavedIn='5.0' analogInputRanges='0,0,0,0' immi='true'>"
                + "<modbusSignal name='mb_count' type='REGISTER_OUTPUT'/><modbusSignal name='mb_level' type='REGISTER_INPUT'/>"
                + "<modbusSignal name='mb_start' type='DIGITAL_INPUT'/><modbusSignal name='mb_done' type='DIGITAL_OUTPUT'/>"
                + "<immiSignal name='mould_open' input='true'/></installation>");
        tab.ioFilter.setSelectedItem(IOSignalType.MODBUS);
        // Each table puts the Modbus digital signal first, then a null separator, then the
        // register signal.
        assertEquals(Arrays.asList("mb_start", null, "mb_level"), names(tab.inputNamesTableModel));
        assertEquals(Arrays.asList("mb_done", null, "mb_count"), names(tab.outputNamesTableModel));

        select(tab.inputNamesTable, pin(io().getAllInputs(), "mb_start"));
        // The Modbus digital input enables the action box but not the name field; the register
        // input selected below disables the action box as well.
        assertTrue(tab.digitalInActionComboBox.isEnabled());
        assertFalse(tab.ioCustomNameTextField.isEnabled());
        tab.digitalInActionComboBox.setSelectedItem(InputPinAction.START_PROGRAM);
        assertEquals("start", tab.inputNamesTableModel.getValueAt(0, 3));
        select(tab.inputNamesTable, pin(io().getAllInputs(), "mb_level"));
        assertFalse(tab.digitalInActionComboBox.isEnabled());

        tab.ioFilter.setSelectedItem(IOSignalType.IMMI);
        assertEquals(List.of("mould_open"), names(tab.inputNamesTableModel));
        // IMMI signals cannot be renamed either.
        assertFalse(tab.isNameEditable(tab.inputNamesTableModel.getPinAt(0)));
    }

    @Test
    public void tableGroupsPinsByTypeSortsThemAndSeparatesTheGroups() {
        List<Pin<?>> inputs = io().getAllInputs();
        // The pins are given out of order in a mutable list; the model groups and sorts them
        // itself.
        tab.inputNamesTableModel.setPins(new ArrayList<>(Arrays.asList(pin(inputs, "config_in[1]"), pin(inputs, "digital_in[3]"),
                pin(inputs, "tool_in[0]"), pin(inputs, "digital_in[0]"), pin(inputs, "GP_bool_in[2]"),
                pin(inputs, "analog_in[1]"), pin(inputs, "config_in[0]"))));
        ((AbstractPin<?>) pin(inputs, "config_in[1]")).assignTo("Emergency stop");

        // Groups come out as standard digital, tool, configurable, analog and GP register, each
        // sorted by index, with a null row between groups. For example, digital_in[3], given
        // second, still follows digital_in[0].
        assertEquals(Arrays.asList("digital_in[0]", "digital_in[3]", null, "tool_in[0]", null, "config_in[0]", "config_in[1]",
                null, "analog_in[1]", null, "GP_bool_in[2]"), names(tab.inputNamesTableModel));
        // Row 2 is a separator with a null pin and an empty name cell, while row 3, the first tool
        // pin, is not a separator.
        assertTrue(tab.inputNamesTableModel.hasSeparatorOnRow(2));
        assertFalse(tab.inputNamesTableModel.hasSeparatorOnRow(3));
        // For config_in[1], column 1 holds the short label "CI1" and column 3 holds the safety
        // function it is assigned to.
        assertEquals("CI1", tab.inputNamesTableModel.getValueAt(6, 1));
        assertEquals("Emergency stop", tab.inputNamesTableModel.getValueAt(6, 3));
        assertNull(tab.inputNamesTableModel.getValueAt(2, 2));
    }

    @Test
    public void outputActionChoicesDependOnThePin() {
        OutputPinAction[] all = OutputPinAction.values();
        // A standard digital output offers every OutputPinAction and a tool digital output offers
        // the first seven. A GP boolean register offers the six actions listed, and a GP int
        // register does not offer a continuous pulse.
        assertEquals(Arrays.asList(all), choices(io().getStandardDigitalOutputPins()[0]));
        assertEquals(Arrays.asList(all).subList(0, 7), choices(io().getToolDigitalOutputPins()[0]));
        assertEquals(List.of(OutputPinAction.NONE, OutputPinAction.LOW_WHEN_PROGRAM_STOPPED, OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED,
                OutputPinAction.CONTINUOUS_PULSE, OutputPinAction.DRIVE_POWER_INDICATOR, OutputPinAction.DRIVE_POWER_INDICATOR_HIGH_WHEN_NOT),
                choices(pin(io().getAllOutputs(), "GP_bool_out[0]")));
        assertFalse(choices(pin(io().getAllOutputs(), "GP_int_out[0]")).contains(OutputPinAction.CONTINUOUS_PULSE));

        Pin<?> assigned = io().getConfigurableDigitalOutputPins()[1];
        ((AbstractPin<?>) assigned).assignTo("Safeguard stop");
        // An assigned configurable output offers only NONE, and choices leaves it selected, so the
        // disabled action box refers to that pin.
        assertEquals(List.of(OutputPinAction.NONE), choices(assigned));
        assertFalse(tab.choiceAtProgramStopComboBox.isEnabled());
    }

    @Test
    public void namesAndActionsAreEditableOnlyOnUnassignedPins() {
        Pin<?> configIn = io().getConfigurableDigitalInputPins()[0];
        Pin<?> toolOut = io().getToolDigitalOutputPins()[0];
        // Unassigned configurable and tool pins are renamable; null is not.
        assertTrue(tab.isNameEditable(configIn));
        assertTrue(tab.isNameEditable(toolOut));
        assertFalse(tab.isNameEditable(null));

        ((AbstractPin<?>) configIn).assignTo("Emergency stop");
        ((AbstractPin<?>) toolOut).assignTo(ToolIOPin.POWER_FUNCTION);
        assertFalse(tab.isNameEditable(configIn));
        assertFalse(tab.isNameEditable(toolOut));

        assertTrue(IONamesTabHelperFunctions.isAssignedConfigurableIOPin(configIn));
        assertTrue(IONamesTabHelperFunctions.isAssignedConfigurableIOPin(toolOut));
        // Unassigned configurable digital output 0 has extended options, whereas standard input 0
        // without actions does not.
        assertTrue(IONamesTabHelperFunctions.hasExtendedOptions(io().getConfigurableDigitalOutputPins()[0]));
        select(tab.inputNamesTable, configIn);
        assertFalse(tab.digitalInActionComboBox.isEnabled());
        assertFalse(tab.ioCustomNameTextField.isEnabled());
    }

    @Test
    public void helperFunctionsTellPinsWithActions() {
        Pin<?> in = io().getStandardDigitalInputPins()[0];
        Pin<?> out = io().getStandardDigitalOutputPins()[0];
        assertFalse(IONamesTabHelperFunctions.isInputActionPinWithAction(in));
        assertFalse(IONamesTabHelperFunctions.isOutputActionPinWithAction(out));
        assertFalse(IONamesTabHelperFunctions.hasExtendedOptions(in));

        // Both pins get both kinds of action, yet the helpers count the input action only on the
        // input and the output action only on the output. Once an output action is set, the
        // standard output also reports extended options.
        PinAction stop = builder.get(InputPinActionLookupService.class).getPinAction(InputPinAction.STOP_PROGRAM);
        ((InputActionPin) out).setIOPinAction(stop);
        ((InputActionPin) in).setIOPinAction(stop);
        ((OutputActionPin) out).setOutputAction(OutputPinAction.PROGRAM_RUNNING);
        ((OutputActionPin) in).setOutputAction(OutputPinAction.PROGRAM_RUNNING);

        assertTrue(IONamesTabHelperFunctions.isInputActionPinWithAction(in));
        assertFalse(IONamesTabHelperFunctions.isInputActionPinWithAction(out));
        assertTrue(IONamesTabHelperFunctions.isOutputActionPinWithAction(out));
        assertFalse(IONamesTabHelperFunctions.isOutputActionPinWithAction(in));
        assertTrue(IONamesTabHelperFunctions.hasExtendedOptions(out));
    }

    private void rename(String name) {
        // setText alone does not commit; postActionEvent commits the name as if Enter were
        // pressed.
        tab.ioCustomNameTextField.setText(name);
        tab.ioCustomNameTextField.postActionEvent();
    }

    /**
     * Selects the pin first because the action box's items depend on the selected row, then copies
     * the items in order.
     */
    private List<OutputPinAction> choices(Pin<?> pin) {
        select(tab.outputNamesTable, pin);
        List<OutputPinAction> result = new ArrayList<>();
        for (int i = 0; i < tab.choiceAtProgramStopComboBox.getItemCount(); i++) {
            result.add((OutputPinAction) tab.choiceAtProgramStopComboBox.getItemAt(i));
        }
        return result;
    }

    /**
     * Compares pins by identity and throws AssertionError when the pin is not in the table, for
     * example when the current filter hides it.
     */
    private void select(JTable table, Pin<?> pin) {
        IONamesTableModel model = (IONamesTableModel) table.getModel();
        for (int row = 0; row < model.getRowCount(); row++) {
            if (model.getPinAt(row) == pin) {
                table.setRowSelectionInterval(row, row);
                return;
            }
        }
        throw new AssertionError(pin + " is not listed");
    }

    private List<Object> filterItems() {
        JComboBox<?> filter = tab.ioFilter;
        List<Object> result = new ArrayList<>();
        for (int i = 0; i < filter.getItemCount(); i++) {
            result.add(filter.getItemAt(i));
        }
        return result;
    }

    private static List<String> names(IONamesTableModel model) {
        List<String> result = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            // Separator rows come back as null, so separator positions show up in the expected
            // lists.
            result.add(model.getPinAt(row) == null ? null : model.getPinAt(row).getName());
        }
        return result;
    }

    /**
     * Matches a pin's current name, so a renamed pin must be looked up by its new name. It throws
     * AssertionError carrying that name if no pin matches.
     */
    private static Pin<?> pin(List<Pin<?>> pins, String name) {
        for (Pin<?> each : pins) {
            if (each.getName().equals(name)) {
                return each;
            }
        }
        throw new AssertionError(name);
    }

    private void load(String xml) throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), xml);
        // A load must answer exactly "installation loaded", so every XML given here includes the
        // version and analogInputRanges attributes.
        assertEquals("installation loaded", polyScope.handle("load installation " + file));
    }
}

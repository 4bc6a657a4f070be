// Stand-in for PolyScope's pin base: names, safety assignment, input/output actions and the "I/O tab control" table.
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.Arrays;

public abstract class AbstractPin<T> implements Pin<T> {

    /** "I/O tab control" by slot: standard out 0-7, tool out 8-9, analog out 10-11, configurable out 12-19. */
    private static final int[] outputSignalOptions = new int[20];

    private final String kind;
    private final String defaultName;
    private final String shortName;
    private final int pin;
    private final boolean input;
    private final IOServiceType valueType;
    private final int optionSlot;
    private String definedName;
    private String functionName;
    private PinAction ioPinAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
    private OutputPinAction outputAction = OutputPinAction.NONE;
    private int modificationChoice;

    protected AbstractPin(String kind, String name, String shortName, int pin, boolean input, IOServiceType valueType, int firstOptionSlot) {
        this(pin, input, kind, name + (input ? "_in[" : "_out[") + pin + "]", shortName + (input ? "I" : "O") + pin, valueType,
                input || firstOptionSlot < 0 ? -1 : firstOptionSlot + pin);
    }

    /** A signal known by its name alone, such as a Modbus or IMMI signal: no number, no "I/O tab control" slot. */
    protected AbstractPin(String kind, String name, String shortName, boolean input, IOServiceType valueType) {
        this(0, input, kind, name, shortName, valueType, -1);
    }

    private AbstractPin(int pin, boolean input, String kind, String defaultName, String shortName, IOServiceType valueType, int optionSlot) {
        this.kind = kind;
        this.defaultName = defaultName;
        this.shortName = shortName;
        this.pin = pin;
        this.input = input;
        this.valueType = valueType;
        this.optionSlot = optionSlot;
    }

    public static int getOutputSignalOption(int index) {
        return outputSignalOptions[index];
    }

    public static void resetOutputSignalOptions() {
        Arrays.fill(outputSignalOptions, 0);
    }

    public void reset() {
        definedName = null;
        functionName = null;
        ioPinAction = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
        outputAction = OutputPinAction.NONE;
        modificationChoice = 0;
    }

    @Override
    public boolean isInput() {
        return input;
    }

    @Override
    public boolean isUnassigned() {
        return functionName == null;
    }

    public String getFunctionName() {
        return functionName;
    }

    /** Gives the pin to a safety function, as the installation's safety settings do. */
    public void assignTo(String function) {
        functionName = function;
    }

    @Override
    public int getPin() {
        return pin;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public boolean useDisplayNameOverDefaultName() {
        return definedName != null;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Override
    public String getName() {
        return definedName != null ? definedName : defaultName;
    }

    @Override
    public String getDefaultName() {
        return defaultName;
    }

    @Override
    public String getDefinedName() {
        return definedName;
    }

    @Override
    public void setName(String name) {
        definedName = name == null || name.isEmpty() ? null : name;
    }

    @Override
    public IOServiceType getValueType() {
        return valueType;
    }

    @Override
    public String generateSetterScriptCode(String value) {
        return "set_" + kind + "_out(" + pin + ", " + value + ")";
    }

    public PinAction getIOPinAction() {
        return ioPinAction;
    }

    public void setIOPinAction(PinAction action) {
        ioPinAction = action;
    }

    public String generateInputActionScriptCode() {
        return "set_" + kind + "_input_action(" + pin + ", \"" + ioPinAction.getScriptName() + "\")";
    }

    public OutputPinAction getOutputAction() {
        return outputAction;
    }

    public void setOutputAction(OutputPinAction action) {
        outputAction = action;
    }

    public String generateRunstateDependentChoice() {
        return "set_runstate_" + kind + "_output_to_value(" + pin + ", " + outputAction.ordinal() + ")";
    }

    public int getModificationChoice() {
        return optionSlot < 0 ? modificationChoice : outputSignalOptions[optionSlot];
    }

    public void setModificationChoice(int choice) {
        if (optionSlot < 0) {
            modificationChoice = choice;
        } else {
            outputSignalOptions[optionSlot] = choice;
        }
    }

    public boolean isProgramStateModeSupported() {
        return valueType == IOServiceType.DIGITAL;
    }

    @Override
    public String toString() {
        return getName();
    }
}

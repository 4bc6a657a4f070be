// Stand-in for PolyScope's input pin action: one entry of the input action list.
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.InputPinAction;

public class DefaultInputPinAction implements PinAction {

    public static final DefaultInputPinAction INPUT_PIN_ACTION_NONE = new DefaultInputPinAction(InputPinAction.NONE);

    private final InputPinAction inputPinAction;

    public DefaultInputPinAction(InputPinAction inputPinAction) {
        this.inputPinAction = inputPinAction;
    }

    public InputPinAction getInputPinAction() {
        return inputPinAction;
    }

    @Override
    public String getShortFunctionName() {
        return inputPinAction.getShortName();
    }

    @Override
    public String getScriptName() {
        return inputPinAction == InputPinAction.NONE ? "default" : inputPinAction.name().toLowerCase();
    }
}

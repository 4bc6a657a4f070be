// Stand-in for PolyScope's input action lookup: one shared pin action per choice, "none" being INPUT_PIN_ACTION_NONE.
package com.ur.polyscope.pin.actions;

import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.PinAction;

import java.util.EnumMap;
import java.util.Map;

public class InputPinActionLookupServiceImpl implements InputPinActionLookupService {

    private final Map<InputPinAction, PinAction> actions = new EnumMap<>(InputPinAction.class);

    public InputPinActionLookupServiceImpl() {
        for (InputPinAction each : InputPinAction.values()) {
            actions.put(each, each == InputPinAction.NONE ? DefaultInputPinAction.INPUT_PIN_ACTION_NONE : new DefaultInputPinAction(each));
        }
    }

    @Override
    public PinAction getPinAction(InputPinAction action) {
        return actions.get(action);
    }
}

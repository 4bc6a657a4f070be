// Stand-in for PolyScope's tool digital pin: tool_in[n] / tool_out[n], assignable to a function such as tool power.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class ToolIOPin extends AbstractPin<Boolean> implements InputActionPin, ModifiablePin {

    public static final String POWER_FUNCTION = "Tool power";

    public ToolIOPin(int pin, boolean input) {
        super("tool_digital", "tool", "T", pin, input, IOServiceType.DIGITAL, 8);
    }

    public boolean isSafetyInputPin() {
        return !isUnassigned();
    }

    public boolean isPoweredPin() {
        return POWER_FUNCTION.equals(getFunctionName());
    }
}

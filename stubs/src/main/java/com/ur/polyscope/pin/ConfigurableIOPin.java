// Stand-in for PolyScope's configurable digital pin: config_in[n] / config_out[n], assignable to a safety function.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class ConfigurableIOPin extends AbstractPin<Boolean> implements InputActionPin, ModifiablePin {

    public ConfigurableIOPin(int pin, boolean input) {
        super("configurable_digital", "config", "C", pin, input, IOServiceType.DIGITAL, 12);
    }

    public boolean isSafetyOutputPin() {
        return !isUnassigned();
    }
}

// Stand-in for PolyScope's standard digital pin: digital_in[n] / digital_out[n] of the control box.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class StandardIOPin extends AbstractPin<Boolean> implements InputActionPin, ModifiablePin {

    public StandardIOPin(int pin, boolean input) {
        super("standard_digital", "digital", "D", pin, input, IOServiceType.DIGITAL, 0);
    }
}

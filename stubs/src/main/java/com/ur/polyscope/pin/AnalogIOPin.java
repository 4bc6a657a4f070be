// Stand-in for PolyScope's analog pin: analog_in[0-3] (2 and 3 on the tool) and analog_out[0-1].
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class AnalogIOPin extends AbstractPin<Double> implements ModifiablePin {

    public AnalogIOPin(int pin, boolean input) {
        super("standard_analog", "analog", "A", pin, input, IOServiceType.ANALOG, 10);
    }
}

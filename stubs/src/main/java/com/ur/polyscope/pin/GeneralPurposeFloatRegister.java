// Stand-in for PolyScope's general-purpose float register: GP_float_in[n] / GP_float_out[n].
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeFloatRegister extends AbstractRegister<Double> {

    public GeneralPurposeFloatRegister(int pin, boolean input) {
        super("float", "GP_float", "F", pin, input, IOServiceType.FLOAT);
    }
}

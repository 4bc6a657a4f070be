// Stand-in for PolyScope's general-purpose integer register: GP_int_in[n] / GP_int_out[n].
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeIntRegister extends AbstractRegister<Integer> {

    public GeneralPurposeIntRegister(int pin, boolean input) {
        super("integer", "GP_int", "I", pin, input, IOServiceType.INTEGER);
    }
}

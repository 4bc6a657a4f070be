// Stand-in for PolyScope's general-purpose boolean register: GP_bool_in[n] / GP_bool_out[n].
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class GeneralPurposeBooleanRegister extends AbstractRegister<Boolean> {

    public GeneralPurposeBooleanRegister(int pin, boolean input) {
        super("boolean", "GP_bool", "B", pin, input, IOServiceType.BOOLEAN);
    }
}

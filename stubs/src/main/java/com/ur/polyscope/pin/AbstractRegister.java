// Stand-in for PolyScope's general-purpose register base: a named value shared with the controller.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;

public abstract class AbstractRegister<T> extends AbstractPin<T> implements Register, ModifiablePin {

    private final String type;

    protected AbstractRegister(String type, String name, String shortName, int pin, boolean input, IOServiceType valueType) {
        super("gp_" + type, name, shortName, pin, input, valueType, -1);
        this.type = type;
    }

    @Override
    public String generateSetterScriptCode(String value) {
        return "write_output_" + type + "_register(" + getPin() + ", " + value + ")";
    }
}

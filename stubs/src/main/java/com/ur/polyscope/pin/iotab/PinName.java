// Stand-in for PolyScope's I/O tab pin label: the pin number, with its user-defined name when it has one.
package com.ur.polyscope.pin.iotab;

import com.ur.polyscope.viewfacade.pin.Pin;

public class PinName {

    public String toLabel(Pin<?> pin) {
        return pin.getDefinedName() == null ? String.valueOf(pin.getPin()) : pin.getPin() + " " + pin.getDefinedName();
    }
}

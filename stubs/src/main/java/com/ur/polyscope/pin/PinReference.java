// Stand-in for PolyScope's pin reference: a pin kept by its default name, found again on demand.
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.ArrayList;
import java.util.List;

public class PinReference {

    private final String key;
    private final IOService ioService;

    public PinReference(String key, IOService ioService) {
        this.key = key;
        this.ioService = ioService;
    }

    public String getKey() {
        return key;
    }

    public Pin<?> dereference() {
        List<Pin<?>> pins = new ArrayList<>(ioService.getAllInputs());
        pins.addAll(ioService.getAllOutputs());
        for (Pin<?> each : pins) {
            if (each.getDefaultName().equals(key)) {
                return each;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PinReference && ((PinReference) o).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}

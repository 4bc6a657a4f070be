// Stand-in for PolyScope's IMMI signal: a Euromap 67 signal of the IMMI interface, as the installation declares it.
package com.ur.polyscope.pin;

import com.ur.polyscope.immi.ImmiSignal;
import com.ur.polyscope.viewfacade.pin.IOServiceType;

public class ImmiPin extends AbstractPin<Boolean> implements ImmiSignal {

    public ImmiPin(String name, boolean input) {
        super("euromap67", name, "E67", input, IOServiceType.DIGITAL);
    }
}

// Stand-in for PolyScope's IMMI (Euromap 67) installation component: enabled or not, and the signals of its interface.
package com.ur.polyscope.immi;

import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.List;

public class Immi {

    private final boolean enabled;
    private final List<Pin<?>> signals;

    public Immi(boolean enabled, List<Pin<?>> signals) {
        this.enabled = enabled;
        this.signals = signals;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<Pin<?>> getSignals() {
        return signals;
    }
}

// Stand-in for PolyScope's IMMI (Euromap 67) installation component: enabled or not.
package com.ur.polyscope.immi;

public class Immi {

    private final boolean enabled;

    public Immi(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

// Stand-in for PolyScope's IMMI (Euromap 67) installation component: enabled or not.
package com.ur.polyscope.immi;

import com.ur.polyscope.installation.InstallationComponent;

public class Immi implements InstallationComponent {

    private final boolean enabled;

    public Immi(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Class<?> getType() {
        return Immi.class;
    }
}

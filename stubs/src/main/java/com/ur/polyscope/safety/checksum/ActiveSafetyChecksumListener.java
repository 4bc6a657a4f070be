// Stand-in for PolyScope's safety checksum listener: told when the active safety settings change.
package com.ur.polyscope.safety.checksum;

public interface ActiveSafetyChecksumListener {

    void activeSafetyChecksumChanged(ActiveSafetyChecksumEvent event);
}

// Stand-in for PolyScope's safety checksum event: the checksum of the active safety settings.
package com.ur.polyscope.safety.checksum;

public class ActiveSafetyChecksumEvent {

    private final String checksum;

    public ActiveSafetyChecksumEvent(String checksum) {
        this.checksum = checksum;
    }

    @Override
    public String toString() {
        return checksum;
    }
}

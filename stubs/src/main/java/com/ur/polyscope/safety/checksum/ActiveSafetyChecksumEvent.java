// Stand-in for PolyScope's safety checksum event: the active safety settings have changed.
package com.ur.polyscope.safety.checksum;

public class ActiveSafetyChecksumEvent {
}

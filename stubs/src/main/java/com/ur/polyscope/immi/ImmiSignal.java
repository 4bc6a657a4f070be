// Stand-in for PolyScope's IMMI signal marker: a pin of the IMMI interface (ImmiPin, declared in the installation file).
package com.ur.polyscope.immi;

public interface ImmiSignal {
}

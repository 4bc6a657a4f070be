// Stand-in for PolyScope's IMMI signal marker: a pin of the IMMI interface (the stand-in host has none).
package com.ur.polyscope.immi;

public interface ImmiSignal {
}

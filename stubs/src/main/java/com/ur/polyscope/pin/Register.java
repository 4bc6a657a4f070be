// Stand-in for PolyScope's register marker: a general-purpose register rather than a physical pin.
package com.ur.polyscope.pin;

public interface Register {
}

// Stand-in for PolyScope's IMMI texts.
package com.ur.polyscope.immi.internal;

public interface TextResource {

    String IMMI();
}

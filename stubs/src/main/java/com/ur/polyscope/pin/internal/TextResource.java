// Stand-in for PolyScope's pin texts: the names of the input and output actions.
package com.ur.polyscope.pin.internal;

public interface TextResource {

    String get(String key);
}

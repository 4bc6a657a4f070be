// Stand-in for PolyScope's script generator lookup, handed to preamble writers.
package com.ur.polyscope.scriptwriter;

public interface ScriptGeneratorLookup {
}

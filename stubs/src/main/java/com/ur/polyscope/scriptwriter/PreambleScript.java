// Stand-in for PolyScope's preamble script: a part that writes script before the program's body.
package com.ur.polyscope.scriptwriter;

public interface PreambleScript {

    void generatePreambleScript(ScriptWriter writer, ScriptGeneratorLookup lookup);
}

// Stand-in for PolyScope's program mode: read-only while a program plays, editable otherwise.
package com.ur.polyscope.program;

import javax.inject.Singleton;

@Singleton
public class ProgramModeHolder {

    public enum ProgramMode {
        Editable, ReadOnly
    }

    private volatile ProgramMode mode = ProgramMode.Editable;

    public ProgramMode getMode() {
        return mode;
    }

    public void setMode(ProgramMode mode) {
        this.mode = mode;
    }
}

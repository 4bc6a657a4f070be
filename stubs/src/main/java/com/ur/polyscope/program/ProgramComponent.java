// Stand-in for PolyScope's program component: a part of every program, possibly writing script.
package com.ur.polyscope.program;

public interface ProgramComponent {

    boolean canGenerateScriptCode();

    Class<? extends ProgramComponent> getType();
}

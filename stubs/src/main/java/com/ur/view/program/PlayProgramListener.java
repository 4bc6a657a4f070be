// Stand-in for PolyScope's play listener: told before a program's script is written and when it plays.
package com.ur.view.program;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.ProgramRootNode;

public interface PlayProgramListener {

    void preparingPlay(ProgramRootNode program);

    void playing(ProgramRootNode program, ScriptWriter writer);
}

// Stand-in for PolyScope's program listener: told before a new program replaces the current one.
package com.ur.polyscope.viewfacade.program;

public interface ProgramEventListener {

    void onPreNewProgram();

    public static class Template implements ProgramEventListener {

        @Override
        public void onPreNewProgram() {
        }
    }
}

// Stand-in for PolyScope's script writer: writes indented URScript.
package com.ur.polyscope.scriptwriter;

import java.util.Locale;

public class ScriptWriter {

    private final StringBuilder script = new StringBuilder();
    private int indent;

    public void define(String name) {
        begin("def " + name + "():");
    }

    public void defineThread(String name) {
        begin("thread " + name + "():");
    }

    public void whileTrue() {
        begin("while (True):");
    }

    public void end() {
        indent--;
        appendLine("end");
    }

    public void runThread(String variable, String threadName) {
        appendLine(variable + " = run " + threadName + "()");
    }

    public void sleep(double seconds) {
        appendLine(String.format(Locale.ROOT, "sleep(%s)", seconds));
    }

    public void appendLine(String line) {
        script.append("  ".repeat(indent)).append(line).append('\n');
    }

    private void begin(String line) {
        appendLine(line);
        indent++;
    }

    @Override
    public String toString() {
        return script.toString();
    }
}

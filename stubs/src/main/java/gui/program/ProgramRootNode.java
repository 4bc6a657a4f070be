// Stand-in for PolyScope's program root: the program and the script error of its last play.
package gui.program;

public class ProgramRootNode {

    private String scriptError;

    public String getScriptError() {
        return scriptError;
    }

    public void setScriptError(String scriptError) {
        this.scriptError = scriptError;
    }

    public void clearScriptError() {
        scriptError = null;
    }
}

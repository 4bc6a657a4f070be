// Stand-in for PolyScope's program root: clearing its script errors is logged.
package gui.program;

import com.ur.util.logging.Log;

public class ProgramRootNode {

    public void clearScriptError() {
        Log.info("Program script errors cleared");
    }
}

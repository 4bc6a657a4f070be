// Stand-in for PolyScope's installation tree: revalidating it rechecks its nodes (logged).
package gui.polyscope;

import com.ur.util.logging.Log;

public class InstallationTreeSelector {

    public void revalidateTree() {
        Log.info("Installation tree revalidated");
    }
}

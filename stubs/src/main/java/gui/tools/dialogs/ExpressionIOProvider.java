// Stand-in for PolyScope's expression editor I/O source: the inputs and outputs an expression may use.
package gui.tools.dialogs;

import com.ur.polyscope.viewfacade.pin.Pin;

public interface ExpressionIOProvider {

    Pin<?>[] getInputs();

    Pin<?>[] getOutputs();
}

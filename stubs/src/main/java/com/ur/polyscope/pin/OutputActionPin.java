// Stand-in for PolyScope's output action pin: an output whose level follows the program's run state.
package com.ur.polyscope.pin;

import com.ur.polyscope.pin.actions.OutputPinAction;

public interface OutputActionPin {

    OutputPinAction getOutputAction();

    void setOutputAction(OutputPinAction action);

    String generateRunstateDependentChoice();
}

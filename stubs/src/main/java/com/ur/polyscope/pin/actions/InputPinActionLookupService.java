// Stand-in for PolyScope's input action lookup: the pin action behind each choice of the input action list.
package com.ur.polyscope.pin.actions;

import com.ur.polyscope.pin.PinAction;

public interface InputPinActionLookupService {

    PinAction getPinAction(InputPinAction action);
}

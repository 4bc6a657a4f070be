// Stand-in for PolyScope's input action pin: a digital input that can trigger an action.
package com.ur.polyscope.pin;

public interface InputActionPin {

    PinAction getIOPinAction();

    void setIOPinAction(PinAction action);

    String generateInputActionScriptCode();
}

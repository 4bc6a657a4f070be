// Stand-in for PolyScope's pin action: what an input pin does on a rising edge.
package com.ur.polyscope.pin;

public interface PinAction {

    String getShortFunctionName();

    String getScriptName();
}

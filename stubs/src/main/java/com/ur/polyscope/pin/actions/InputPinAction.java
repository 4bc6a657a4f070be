// Stand-in for PolyScope's input actions: the choices of the input action list.
package com.ur.polyscope.pin.actions;

import com.ur.polyscope.pin.internal.TextResource;

public enum InputPinAction {
    NONE(""), START_PROGRAM("start"), STOP_PROGRAM("stop"), PAUSE_PROGRAM("pause"), FREEDRIVE("freedrive");

    private final String shortName;

    InputPinAction(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getLocalizedName(TextResource textResource) {
        return textResource.get(name());
    }
}

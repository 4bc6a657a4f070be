// Stand-in for PolyScope's output actions: how an output follows the program; the ordinal is the run-state value.
package com.ur.polyscope.pin.actions;

import com.ur.polyscope.pin.internal.TextResource;
import com.ur.polyscope.viewfacade.pin.IOServiceType;

public enum OutputPinAction {
    NONE(""),
    LOW_WHEN_PROGRAM_STOPPED("low on stop"),
    HIGH_WHEN_PROGRAM_STOPPED("high on stop"),
    PROGRAM_RUNNING("running"),
    LOW_WHEN_PROGRAM_ABORTED("low on abort"),
    LOW_WHEN_PROGRAM_ABORTED_HIGH_WHEN_NOT("low on abort, else high"),
    CONTINUOUS_PULSE("pulse"),
    DRIVE_POWER_INDICATOR("power on"),
    DRIVE_POWER_INDICATOR_HIGH_WHEN_NOT("power off");

    private final String shortName;

    OutputPinAction(String shortName) {
        this.shortName = shortName;
    }

    public String getShortFunctionName() {
        return shortName;
    }

    public String getLongFunctionName(TextResource textResource, IOServiceType type) {
        return textResource.get(name());
    }
}

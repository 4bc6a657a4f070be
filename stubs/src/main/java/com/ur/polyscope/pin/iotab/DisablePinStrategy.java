// Stand-in for PolyScope's output enablement rule: "I/O tab control" 0 enabled, 1 unless read-only, 2 disabled.
package com.ur.polyscope.pin.iotab;

import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.program.ProgramModeHolder;

import javax.inject.Inject;

public class DisablePinStrategy {

    private final ProgramModeHolder programModeHolder;

    @Inject
    public DisablePinStrategy(ProgramModeHolder programModeHolder) {
        this.programModeHolder = programModeHolder;
    }

    public boolean isEnabled(ModifiablePin pin) {
        switch (pin.getModificationChoice()) {
            case 0:
                return true;
            case 1:
                return programModeHolder.getMode() != ProgramModeHolder.ProgramMode.ReadOnly;
            default:
                return false;
        }
    }
}

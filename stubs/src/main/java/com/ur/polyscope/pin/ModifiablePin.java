// Stand-in for PolyScope's modifiable pin: an output with an "I/O tab control" choice.
package com.ur.polyscope.pin;

public interface ModifiablePin extends OutputActionPin {

    int getModificationChoice();

    void setModificationChoice(int choice);

    boolean isProgramStateModeSupported();
}

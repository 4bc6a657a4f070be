// Stand-in for PolyScope's pin value types.
package com.ur.polyscope.viewfacade.pin;

public enum IOServiceType {
    DIGITAL, ANALOG, BOOLEAN, INTEGER, FLOAT
}

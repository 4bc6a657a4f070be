// Stand-in for PolyScope's number mode: which numbers a number field accepts.
package com.ur.swing.number;

public enum Mode {
    PositiveNumbers
}

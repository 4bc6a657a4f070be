// Stand-in for PolyScope's dialog priority: how urgent a message dialog is.
package com.ur.swing.dialog;

public enum DialogPriority {
    LOW
}

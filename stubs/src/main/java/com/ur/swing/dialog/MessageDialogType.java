// Stand-in for PolyScope's message dialog type: the kind of a message dialog.
package com.ur.swing.dialog;

public enum MessageDialogType {
    MESSAGE
}

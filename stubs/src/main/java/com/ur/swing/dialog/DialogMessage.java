// Stand-in for PolyScope's dialog message: the title, text and priority of a message dialog.
package com.ur.swing.dialog;

public class DialogMessage {

    private final String title;
    private final String message;
    private DialogPriority priority;

    public DialogMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void setPriority(DialogPriority priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public DialogPriority getPriority() {
        return priority;
    }
}

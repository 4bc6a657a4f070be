// Stand-in for PolyScope's field messages: records and reads back whether a field holds invalid input.
package com.ur.swing;

import javax.swing.JComponent;

public class DisplayMessageFactory {

    private static final String ERROR_PROPERTY = "DisplayMessageFactory.error";

    public static boolean hasError(JComponent component) {
        return Boolean.TRUE.equals(component.getClientProperty(ERROR_PROPERTY));
    }

    public static void setError(JComponent component, boolean error) {
        component.putClientProperty(ERROR_PROPERTY, error);
    }
}

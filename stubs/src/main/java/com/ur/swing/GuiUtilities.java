// Stand-in for PolyScope's GUI utilities: enables or disables a container and everything inside it.
package com.ur.swing;

import java.awt.Component;
import java.awt.Container;

public class GuiUtilities {

    public static void setContainerEnabledRecursive(Container container, boolean enabled) {
        container.setEnabled(enabled);
        for (Component child : container.getComponents()) {
            if (child instanceof Container) {
                setContainerEnabledRecursive((Container) child, enabled);
            } else {
                child.setEnabled(enabled);
            }
        }
    }
}

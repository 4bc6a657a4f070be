// Stand-in for PolyScope's widget factory: creates the plain widgets of the screens.
package com.ur.swing;

import javax.swing.JLabel;

public class WidgetFactory {

    public JLabel createLabel(String text) {
        return new JLabel(text);
    }
}

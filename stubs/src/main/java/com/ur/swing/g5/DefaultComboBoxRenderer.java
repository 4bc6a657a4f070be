// Stand-in for PolyScope's combo box renderer: the plain list cell renderer of the screens' combo boxes.
package com.ur.swing.g5;

import javax.swing.DefaultListCellRenderer;

public class DefaultComboBoxRenderer extends DefaultListCellRenderer {

    public DefaultComboBoxRenderer() {
    }
}

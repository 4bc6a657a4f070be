// Stand-in for PolyScope's card panel: a screen panel that is told when it is shown (enter) and left (exit).
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {

    public void enter(Object param) {
    }

    public Object exit() {
        return null;
    }
}

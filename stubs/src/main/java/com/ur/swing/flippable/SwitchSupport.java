// Stand-in for PolyScope's card switch helper: shows a card of a flippable panel without entering it.
package com.ur.swing.flippable;

import com.ur.swing.CardPanel;

public class SwitchSupport {

    private final FlippablePanel panel;

    SwitchSupport(FlippablePanel panel) {
        this.panel = panel;
    }

    public void setCurrentCard(CardPanel card) {
        panel.show(card);
    }
}

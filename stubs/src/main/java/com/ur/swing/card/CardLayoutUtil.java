// Stand-in for PolyScope's card layout helper: shows a named card of a panel laid out with a CardLayout.
package com.ur.swing.card;

import java.awt.CardLayout;
import java.awt.Container;

public class CardLayoutUtil {

    public static void flipToCard(Container panel, String cardName) {
        if (panel.getLayout() instanceof CardLayout) {
            ((CardLayout) panel.getLayout()).show(panel, cardName);
        }
    }
}

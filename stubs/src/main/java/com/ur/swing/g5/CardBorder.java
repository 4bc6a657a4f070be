// Stand-in for PolyScope's card border: a titled border around a settings card.
package com.ur.swing.g5;

import javax.swing.border.TitledBorder;

public class CardBorder extends TitledBorder {

    public CardBorder(String title) {
        super(title);
    }
}

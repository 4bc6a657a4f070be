// Stand-in for PolyScope's flippable panel: a card layout of card panels that exits and enters them when flipped.
package com.ur.swing.flippable;

import com.ur.swing.CardPanel;
import com.ur.swing.FlipManager;
import com.ur.util.logging.Log;

import java.awt.CardLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class FlippablePanel extends JPanel implements FlipManager {

    private final CardLayout layout = new CardLayout();
    private final SwitchSupport switchSupport = new SwitchSupport(this);
    private CardPanel cardParent;
    private CardPanel current;

    public FlippablePanel() {
        setLayout(layout);
    }

    public void setCardParent(CardPanel parent) {
        this.cardParent = parent;
    }

    public void addCardPanel(CardPanel card) {
        add(card, card.getClass().getName());
        if (current == null) {
            current = card;
        }
    }

    public SwitchSupport getSwitchSupport() {
        return switchSupport;
    }

    public CardPanel getCurrentCard() {
        return current;
    }

    public void enterActiveChild(Object param) {
        if (current != null) {
            current.enter(param);
        }
    }

    public Object exitActiveChild() {
        return current == null ? null : current.exit();
    }

    @Override
    public void flipTo(Class<? extends CardPanel> type) {
        CardPanel card = findCard(type);
        if (card == null) {
            Log.warning("No card " + type.getName() + " to flip to");
            return;
        }
        exitActiveChild();
        show(card);
        card.enter(null);
    }

    void show(CardPanel card) {
        layout.show(this, card.getClass().getName());
        current = card;
    }

    private CardPanel findCard(Class<? extends CardPanel> type) {
        for (Component child : getComponents()) {
            if (child.getClass() == type) {
                return (CardPanel) child;
            }
        }
        for (Component child : getComponents()) {
            if (type.isInstance(child)) {
                return (CardPanel) child;
            }
        }
        return null;
    }
}

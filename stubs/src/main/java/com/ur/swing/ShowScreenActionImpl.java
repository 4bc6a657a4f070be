// Stand-in for PolyScope's show-screen action: flips its flip manager to its destination card panel.
package com.ur.swing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ShowScreenActionImpl extends AbstractAction {

    private final Class<? extends CardPanel> destination;
    private FlipManager flipManager;

    public ShowScreenActionImpl(Class<? extends CardPanel> destination, FlipManager flipManager) {
        this.destination = destination;
        this.flipManager = flipManager;
    }

    public Class<? extends CardPanel> getDestinationPanelType() {
        return destination;
    }

    public void setFlipManager(FlipManager flipManager) {
        this.flipManager = flipManager;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (flipManager != null) {
            flipManager.flipTo(destination);
        }
    }
}

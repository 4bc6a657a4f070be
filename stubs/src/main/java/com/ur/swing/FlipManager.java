// Stand-in for PolyScope's flip manager: shows the card panel of a given class.
package com.ur.swing;

public interface FlipManager {

    void flipTo(Class<? extends CardPanel> card);
}

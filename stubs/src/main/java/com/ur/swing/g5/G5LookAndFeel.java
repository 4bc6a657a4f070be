// Stand-in for PolyScope's look and feel: the colours and sizes the screens read.
package com.ur.swing.g5;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.UIManager;

public class G5LookAndFeel {

    public static final Color BETWEEN_CARD_COLOR = new Color(200, 200, 200);

    public static void installDefaults() {
        UIManager.put("CardPanel.background", new Color(240, 240, 240));
        UIManager.put("DigitalNamedIO.dimensions", new Dimension(90, 30));
    }
}

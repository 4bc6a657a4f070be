// Stand-in for PolyScope's script card helper: sizes a combo box so its longest choice fits.
package gui.commandpanels;

import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JComboBox;

public class ScriptCard {

    private static final int ARROW_ROOM = 40;

    public static void setComboBoxWidth(JComboBox<?> comboBox, String[] choices) {
        FontMetrics metrics = comboBox.getFontMetrics(comboBox.getFont());
        int widest = 0;
        for (String choice : choices) {
            if (choice != null) {
                widest = Math.max(widest, metrics.stringWidth(choice));
            }
        }
        int height = comboBox.getPreferredSize().height;
        comboBox.setPreferredSize(new Dimension(widest + ARROW_ROOM, height));
    }
}

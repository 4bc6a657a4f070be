// Stand-in for PolyScope's font factory: hands out the screen fonts by style and size.
package com.ur.swing;

import java.awt.Font;

import javax.swing.JLabel;

public class URFontFactory {

    public enum Size {
        DEFAULT(18), SMALL(16), VERY_SMALL(14), TINY(12);

        private final int points;

        Size(int points) {
            this.points = points;
        }
    }

    public enum Style {
        DEFAULT(Font.PLAIN);

        private final int awtStyle;

        Style(int awtStyle) {
            this.awtStyle = awtStyle;
        }
    }

    public Font getDefaultFont() {
        return getRelativeFont(Style.DEFAULT, Size.DEFAULT);
    }

    public Font getRelativeFont(Style style, Size size) {
        return new Font(Font.SANS_SERIF, style.awtStyle, size.points);
    }

    public Font getRelativeFont(Size size) {
        return getRelativeFont(Style.DEFAULT, size);
    }

    public Font getBestFitFont(JLabel label, int maxWidth, String text, Size[] sizes) {
        Size best = null;
        Size smallest = null;
        for (Size size : sizes) {
            if (smallest == null || size.points < smallest.points) {
                smallest = size;
            }
            int width = label.getFontMetrics(getRelativeFont(size)).stringWidth(text == null ? "" : text);
            if (width <= maxWidth && (best == null || size.points > best.points)) {
                best = size;
            }
        }
        if (best != null) {
            return getRelativeFont(best);
        }
        return smallest != null ? getRelativeFont(smallest) : getDefaultFont();
    }
}

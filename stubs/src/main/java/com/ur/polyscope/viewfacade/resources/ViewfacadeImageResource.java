// Stand-in for PolyScope's image resources: the IO state bullets, painted in code as coloured circles.
package com.ur.polyscope.viewfacade.resources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class ViewfacadeImageResource {

    private static final int SIZE = 24;

    public static Icon selectedIO() {
        return new CircleIcon(new Color(40, 180, 40));
    }

    public static Icon unselectedIO() {
        return new CircleIcon(Color.WHITE);
    }

    public static Icon selectedGreyIO() {
        return new CircleIcon(new Color(120, 120, 120));
    }

    public static Icon unselectedGreyIO() {
        return new CircleIcon(new Color(210, 210, 210));
    }

    private static class CircleIcon implements Icon {

        private final Color fill;

        CircleIcon(Color fill) {
            this.fill = fill;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(fill);
            g2.fillOval(x + 2, y + 2, SIZE - 4, SIZE - 4);
            g2.setColor(Color.DARK_GRAY);
            g2.drawOval(x + 2, y + 2, SIZE - 4, SIZE - 4);
            g2.dispose();
        }

        @Override
        public int getIconWidth() {
            return SIZE;
        }

        @Override
        public int getIconHeight() {
            return SIZE;
        }
    }
}

// Stand-in for PolyScope's finger scrolling: dragging on a component scrolls the viewport around it.
package com.ur.swing;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

public class URFingerDragScrollMouseListener extends MouseAdapter {

    private final JComponent component;
    private Point last;

    public URFingerDragScrollMouseListener(JComponent component) {
        this.component = component;
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        JViewport viewport = getViewport();
        last = viewport == null ? null : SwingUtilities.convertPoint(component, e.getPoint(), viewport);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        JViewport viewport = getViewport();
        if (viewport == null || last == null) {
            return;
        }
        Point now = SwingUtilities.convertPoint(component, e.getPoint(), viewport);
        Point position = viewport.getViewPosition();
        Dimension view = viewport.getViewSize();
        Dimension extent = viewport.getExtentSize();
        int x = clamp(position.x + last.x - now.x, view.width - extent.width);
        int y = clamp(position.y + last.y - now.y, view.height - extent.height);
        viewport.setViewPosition(new Point(x, y));
        last = now;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        last = null;
    }

    private JViewport getViewport() {
        return (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, component);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}

// Stand-in for PolyScope's enum renderer: shows each enum constant of a list by its given name.
package com.ur.swing;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class EnumListCellRenderer<E extends Enum<E>> extends DefaultListCellRenderer {

    private final Map<E, String> names;

    public EnumListCellRenderer(Map<E, String> names) {
        this.names = names;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (names.containsKey(value)) {
            setText(names.get(value));
        }
        return this;
    }
}

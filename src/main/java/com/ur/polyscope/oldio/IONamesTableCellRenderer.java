/*
 * Renders every cell of the I/O names tables with a 12-point font and a padding border in the
 * cell's own colour. When the model is an IONamesTableModel, separator rows are returned as a
 * fresh panel with a 2-pixel line in the selection colour. The background is always the selection
 * colour, but it is painted only on selected cells.
 */
package com.ur.polyscope.oldio;

import com.ur.swing.URFontFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class IONamesTableCellRenderer extends DefaultTableCellRenderer {

    IONamesTableCellRenderer(URFontFactory fontFactory) {
        this.setFont(fontFactory.getDefaultFont().deriveFont(12.0f));
        this.setLayout(new BorderLayout());
    }

    IONamesTableCellRenderer() {
        this.setFont(new Font("DejaVu", Font.PLAIN, 12));
        this.setLayout(new BorderLayout());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Padding takes the fill colour the cell will show, so it looks like part of the cell.
        Color borderColor = isSelected ? table.getSelectionBackground() : table.getBackground();
        int leftMargin = 0;
        if (column == 0) {
            leftMargin = 8;
        }

        // For other models the border is left as it was set on an earlier call.
        if (table.getModel() instanceof IONamesTableModel) {
            IONamesTableModel model = ((IONamesTableModel) table.getModel());
            if (model.hasSeparatorOnRow(row)) {
                JPanel result = new JPanel();

                Border b = BorderFactory.createMatteBorder(5, 0, 5, 0, table.getBackground());
                b = BorderFactory.createCompoundBorder(b, BorderFactory.createMatteBorder(2, 0, 0, 0, table.getSelectionBackground()));
                result.setBorder(b);
                return result;
            } else {
                setBorder(BorderFactory.createMatteBorder(4, leftMargin, 4, 0, borderColor));
            }
        }

        setText(value == null ? "" : value.toString());

        // Opaque only when selected; otherwise the table background shows through, so the
        // selection colour set next is painted only for selected cells.
        setOpaque(isSelected);
        setBackground(table.getSelectionBackground());

        return this;
    }
}

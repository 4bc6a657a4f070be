// Stand-in for PolyScope's form builder: lays out rows of labels and components in a grid panel.
package com.ur.swing;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormBuilder {

    public enum PanelConstraints {
        SPAN_1_COLUMN(1, 0), SPAN_2_COLUMNS(2, 0), SPAN_3_COLUMNS(3, 0), INDENT(1, 20);

        private final int columns;
        private final int indent;

        PanelConstraints(int columns, int indent) {
            this.columns = columns;
            this.indent = indent;
        }
    }

    private final JPanel panel = new JPanel(new GridBagLayout());
    private int row;
    private int column;

    public FormBuilder label(String text) {
        return add(new JLabel(text), PanelConstraints.SPAN_1_COLUMN);
    }

    public FormBuilder label(JLabel label, PanelConstraints constraints) {
        return add(label, constraints);
    }

    public FormBuilder component(JComponent component) {
        return add(component, PanelConstraints.SPAN_1_COLUMN);
    }

    public FormBuilder component(JComponent component, PanelConstraints constraints) {
        return add(component, constraints);
    }

    public FormBuilder end() {
        row++;
        column = 0;
        return this;
    }

    public JPanel getPanel() {
        return panel;
    }

    private FormBuilder add(JComponent component, PanelConstraints constraints) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.gridwidth = constraints.columns;
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 4 + constraints.indent, 2, 4);
        panel.add(component, c);
        column += constraints.columns;
        return this;
    }
}

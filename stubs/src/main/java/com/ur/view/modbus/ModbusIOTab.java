// Stand-in for PolyScope's Modbus I/O screen: an empty card with its title.
package com.ur.view.modbus;

import com.ur.swing.CardPanel;

import java.awt.BorderLayout;

import javax.swing.JLabel;

public class ModbusIOTab extends CardPanel {

    public enum ModbusTypeFilter {
    }

    public void initComponents() {
        setLayout(new BorderLayout());
        add(new JLabel("Modbus client I/O"), BorderLayout.NORTH);
    }
}

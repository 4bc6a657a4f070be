/*
 * Flattens a pin collection into read-only four-column table rows. Pins are grouped by their exact
 * class in a fixed class order, and Modbus signals follow, grouped by Modbus type. Each group is
 * sorted by pin number, and every group after the first is preceded by one separator row. Row
 * indices live in two structures: the separator set and the row-to-pin map. The row count is the
 * size of both combined, so indices must stay contiguous from 0.
 */
package com.ur.polyscope.oldio;

import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.GeneralPurposeBooleanRegister;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.GeneralPurposeIntRegister;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusSignal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

public class IONamesTableModel extends AbstractTableModel {
    private Set<Integer> separators = new HashSet<>();
    private Map<Integer, Pin<?>> pinsMap = new HashMap<>();

    /**
     * Rebuilds all rows from scratch, then notifies listeners once.
     */
    public void setPins(Collection<Pin<?>> pins) {
        pinsMap.clear();
        separators.clear();

        addPinsToMap(pins);

        fireTableDataChanged();
    }

    private void addPinsToMap(Collection<Pin<?>> pins) {
        // Keyed by exact runtime class, so a subclass not listed in PinTypeComparator sorts last.
        // Classes outside the order table all compare equal, so they share one TreeMap entry and
        // one group.
        Map<Class, List<Pin<?>>> pinGroups = new TreeMap<>(new PinTypeComparator());
        Map<ModbusType, List<Pin<?>>> modbusGroups = hackyGetModbusTypeListMap();

        for (Pin<?> pin : pins) {
            Class pinClass = pin.getClass();
            // Modbus signals also create an entry for their class here. That list stays empty and
            // is skipped later.
            if (!pinGroups.containsKey(pinClass)) {
                pinGroups.put(pinClass, new ArrayList<>());
            }

            if (pin instanceof ModbusSignal) {
                modbusGroups.get(((ModbusSignal) pin).getModbusType()).add(pin);
            } else {
                pinGroups.get(pinClass).add(pin);
            }
        }

        for (List<Pin<?>> pinGroup : pinGroups.values()) {
            addGroupToMap(pinGroup);
        }

        // EnumMap iterates in ModbusType declaration order, and all Modbus groups come after every
        // class group.
        for (List<Pin<?>> pinGroup : modbusGroups.values()) {
            addGroupToMap(pinGroup);
        }
    }

    /**
     * Pre-creates a list for each of five Modbus types so the add in addPinsToMap can call get
     * without a null check.
     */
    private static Map<ModbusType, List<Pin<?>>> hackyGetModbusTypeListMap() {
        Map<ModbusType, List<Pin<?>>> modbusGroups = new EnumMap<>(ModbusType.class);
        modbusGroups.put(ModbusType.UNDEFINED, new ArrayList<Pin<?>>());
        modbusGroups.put(ModbusType.DIGITAL_INPUT, new ArrayList<Pin<?>>());
        modbusGroups.put(ModbusType.DIGITAL_OUTPUT, new ArrayList<Pin<?>>());
        modbusGroups.put(ModbusType.REGISTER_INPUT, new ArrayList<Pin<?>>());
        modbusGroups.put(ModbusType.REGISTER_OUTPUT, new ArrayList<Pin<?>>());
        return modbusGroups;
    }

    private void addGroupToMap(List<Pin<?>> pins) {
        // An empty group adds neither rows nor a separator.
        if (pins.isEmpty()) {
            return;
        }

        // Sorts the caller's list in place by pin number, in ascending order.
        Collections.sort(pins, new Comparator<Pin<?>>(){
            @Override
            public int compare(Pin<?> o1, Pin<?> o2) {
                return Integer.valueOf(o1.getPin()).compareTo(o2.getPin());
            }
        });
        
        
        // New rows start after the current last row. For example, a first group of 3 pins fills
        // rows 0 to 2. A second group of 2 then puts a separator at row 3 and its pins at rows 4
        // and 5, for a count of 6.
        int row = getRowCount();
        if(row > 0)
        {
            separators.add(row);
            row++;
        }
        for (Pin<?> pin : pins) {
            pinsMap.put(row, pin);
            row++;
        }
    }

    public boolean hasSeparatorOnRow(int row) {
        return separators.contains(row);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public int getRowCount() {
        // Separator rows have no pin but still count as rows.
        return separators.size() + pinsMap.size();
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;

        // Separator rows and out-of-range rows return null in every column, and so does a column
        // index above 3.
        if(pinsMap.containsKey(rowIndex)) {
            Pin<?> pin = pinsMap.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    value = (pin instanceof ModifiablePin) ? getEnablement((ModifiablePin) pin) : "";
                    break;
                case 1:
                    value = pin.getShortName();
                    break;
                case 2:
                    value = getPinName(pin);
                    break;
                case 3:
                    value = getActionName(pin);
                    break;
            }
        }
        return value;
    }

    /**
     * Uses the display name only when the pin asks for it. Protected so subclasses can change the
     * name column.
     */
    protected String getPinName(Pin<?> pin) {
        return pin.useDisplayNameOverDefaultName() ? pin.getDisplayName() : pin.getName();
    }

    private String getEnablement(ModifiablePin pin) {
        // Choice 1 shows "-" and choice 2 shows "%". Choice 0 and any other value show a blank
        // cell.
        int modificationChoice = pin.getModificationChoice();
        switch(modificationChoice) {
            case 0:
                return "";
            case 1:
                return "-";
            case 2:
                return "%";
            default:
                return "";
        }
    }

    /**
     * Returns null for separator rows and unknown indices.
     */
    public Pin getPinAt(int rowIndex) {
        Pin<?> result = null;
        if(pinsMap.containsKey(rowIndex)) {
            result = pinsMap.get(rowIndex);
        }
        return result;
    }

    private String getActionName(Pin<?> pin) {
        String result = "";
        // Checks run in this order and the first match wins: an assigned configurable function,
        // then an input action, then an output action. A pin matching none gets an empty cell.
        if (IONamesTabHelperFunctions.isAssignedConfigurableIOPin(pin)) {
            result = getAssignedConfIOFunctionName(pin);
        } else if (IONamesTabHelperFunctions.isInputActionPinWithAction(pin)) {
            PinAction action = ((InputActionPin) pin).getIOPinAction();
            result = action.getShortFunctionName();
        } else if (IONamesTabHelperFunctions.isOutputActionPinWithAction(pin)) {
            OutputPinAction action = ((OutputActionPin) pin).getOutputAction();
            result = action.getShortFunctionName();
        }
        return result;
    }

    private String getAssignedConfIOFunctionName(Pin<?> pin) {
        if (pin instanceof ConfigurableIOPin) {
            return ((ConfigurableIOPin) pin).getFunctionName();
        } else if (pin instanceof ToolIOPin) {
            return ((ToolIOPin) pin).getFunctionName();
        }

        // Reached only when the pin is neither a ConfigurableIOPin nor a ToolIOPin.
        throw new IllegalArgumentException("Pin is not a ConfigurableIOPin or ToolIOPin");
    }

    /**
     * Orders pin classes by a fixed rank from 0 to 6, and any unlisted class ranks as
     * Integer.MAX_VALUE.
     */
    private static class PinTypeComparator implements Comparator<Class>, Serializable {
        private Map<Class, Integer> pinClassSortOrder = new HashMap<>();

        PinTypeComparator() {
            pinClassSortOrder.put(StandardIOPin.class, 0);
            pinClassSortOrder.put(ToolIOPin.class, 1);
            pinClassSortOrder.put(ConfigurableIOPin.class, 2);
            pinClassSortOrder.put(AnalogIOPin.class, 3);
            pinClassSortOrder.put(GeneralPurposeBooleanRegister.class, 4);
            pinClassSortOrder.put(GeneralPurposeIntRegister.class, 5);
            pinClassSortOrder.put(GeneralPurposeFloatRegister.class, 6);
        }

        @Override
        public int compare(Class o1, Class o2) {
            int v1 = pinClassSortOrder.containsKey(o1) ? pinClassSortOrder.get(o1) : Integer.MAX_VALUE;
            int v2 = pinClassSortOrder.containsKey(o2) ? pinClassSortOrder.get(o2) : Integer.MAX_VALUE;
            // Cannot overflow, because the ranks are 0 to 6 or MAX_VALUE. For example, 0 minus
            // MAX_VALUE is -MAX_VALUE, which is still negative.
            return v1 - v2;
        }
    }
}

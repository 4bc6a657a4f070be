// Stand-in for PolyScope's Modbus signal types.
package com.ur.view.constants.modbus;

public enum ModbusType {
    UNDEFINED, DIGITAL_INPUT, DIGITAL_OUTPUT, REGISTER_INPUT, REGISTER_OUTPUT
}

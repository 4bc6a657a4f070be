// Stand-in for PolyScope's Modbus signal: a pin of a Modbus unit (ModbusPin, declared in the installation file).
package com.ur.view.modbus;

import com.ur.view.constants.modbus.ModbusType;

public interface ModbusSignal {

    ModbusType getModbusType();
}

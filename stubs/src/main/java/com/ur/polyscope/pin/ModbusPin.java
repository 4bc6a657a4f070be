// Stand-in for PolyScope's Modbus client signal: a signal of a Modbus unit, as the installation's Modbus setup declares it.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusSignal;

public class ModbusPin extends AbstractPin<Object> implements ModbusSignal {

    private final ModbusType modbusType;

    private ModbusPin(String name, ModbusType modbusType) {
        super("modbus", name, "MB", modbusType.name().endsWith("_INPUT"),
                modbusType.name().startsWith("DIGITAL") ? IOServiceType.DIGITAL : IOServiceType.INTEGER);
        this.modbusType = modbusType;
    }

    public static ModbusPin create(String name, ModbusType modbusType) {
        return modbusType == ModbusType.DIGITAL_INPUT ? new DigitalInput(name) : new ModbusPin(name, modbusType);
    }

    @Override
    public ModbusType getModbusType() {
        return modbusType;
    }

    /** A Modbus digital input: like the controller's digital inputs, it can trigger an input action. */
    private static class DigitalInput extends ModbusPin implements InputActionPin {

        DigitalInput(String name) {
            super(name, ModbusType.DIGITAL_INPUT);
        }

        @Override
        public String generateInputActionScriptCode() {
            return "modbus_set_digital_input_action(\"" + getName() + "\", \"" + getIOPinAction().getScriptName() + "\")";
        }
    }
}

// Stand-in for PolyScope's I/O service: the controller's pins, analog ranges and domains, and pin filters.
package com.ur.polyscope.pin.service;

import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Predicate;

import java.util.List;

public interface IOService {

    enum IOSignalType {
        ALL, DIGITAL, ANALOG, TOOL, Configurable, Boolean, Integer, Float, MODBUS, IMMI
    }

    class WithUserDefinedName implements Predicate<Pin<?>> {
        @Override
        public boolean test(Pin<?> pin) {
            return pin.getDefinedName() != null;
        }
    }

    Pin<?>[] getConfigurableDigitalInputPins();

    Pin<?>[] getConfigurableDigitalOutputPins();

    Pin<?>[] getStandardDigitalInputPins();

    Pin<?>[] getStandardDigitalOutputPins();

    Pin<?>[] getToolDigitalInputPins();

    Pin<?>[] getToolDigitalOutputPins();

    Pin<?>[] getAllAnalogInputPins();

    Pin<?>[] getStandardAnalogOutputPins();

    int getAnalogOutputDomain(int index);

    void setAnalogOutputDomain(int index, int domain);

    void setAnalogInputRange(int index, int range);

    int[] getAnalogInputRange();

    Pin<?> getPinWithName(String name);

    Predicate<Pin<?>> getToolCommEnabledPredicate(boolean enabled);

    List<Pin<?>> getAllInputs();

    List<Pin<?>> getAllOutputs();
}

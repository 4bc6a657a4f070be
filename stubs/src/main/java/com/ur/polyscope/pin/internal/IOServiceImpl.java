// Stand-in for PolyScope's I/O service: the controller's pins (digital, configurable, tool, analog, registers), Modbus and IMMI signals.
package com.ur.polyscope.pin.internal;

import com.ur.lang.naming.NamedEntitySource;
import com.ur.polyscope.immi.ImmiSignal;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.GeneralPurposeBooleanRegister;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.GeneralPurposeIntRegister;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.Predicate;
import com.ur.view.modbus.ModbusSignal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import javax.inject.Singleton;

@Singleton
public class IOServiceImpl implements IOService, NamedEntitySource, InternalToolIOService {

    private final Pin<?>[] standardInputs = pins(8, true, StandardIOPin::new);
    private final Pin<?>[] standardOutputs = pins(8, false, StandardIOPin::new);
    private final Pin<?>[] configurableInputs = pins(8, true, ConfigurableIOPin::new);
    private final Pin<?>[] configurableOutputs = pins(8, false, ConfigurableIOPin::new);
    private final Pin<?>[] toolInputs = pins(2, true, ToolIOPin::new);
    private final Pin<?>[] toolOutputs = pins(2, false, ToolIOPin::new);
    private final Pin<?>[] analogInputs = pins(4, true, AnalogIOPin::new);
    private final Pin<?>[] analogOutputs = pins(2, false, AnalogIOPin::new);
    private final List<Pin<?>> inputs = new ArrayList<>();
    private final List<Pin<?>> outputs = new ArrayList<>();
    private final int[] analogInputRange = new int[4];
    private final int[] analogOutputDomain = new int[2];

    public IOServiceImpl() {
        Collections.addAll(inputs, standardInputs);
        Collections.addAll(inputs, configurableInputs);
        Collections.addAll(inputs, toolInputs);
        Collections.addAll(inputs, analogInputs);
        Collections.addAll(inputs, pins(64, true, GeneralPurposeBooleanRegister::new));
        Collections.addAll(inputs, pins(24, true, GeneralPurposeIntRegister::new));
        Collections.addAll(inputs, pins(24, true, GeneralPurposeFloatRegister::new));
        Collections.addAll(outputs, standardOutputs);
        Collections.addAll(outputs, configurableOutputs);
        Collections.addAll(outputs, toolOutputs);
        Collections.addAll(outputs, analogOutputs);
        Collections.addAll(outputs, pins(64, false, GeneralPurposeBooleanRegister::new));
        Collections.addAll(outputs, pins(24, false, GeneralPurposeIntRegister::new));
        Collections.addAll(outputs, pins(24, false, GeneralPurposeFloatRegister::new));
    }

    private static Pin<?>[] pins(int count, boolean input, BiFunction<Integer, Boolean, Pin<?>> create) {
        Pin<?>[] result = new Pin<?>[count];
        for (int i = 0; i < count; i++) {
            result[i] = create.apply(i, input);
        }
        return result;
    }

    /** Names, actions, safety assignments, "I/O tab control" and analog ranges back to their defaults; no Modbus or IMMI signals. */
    public void reset() {
        java.util.function.Predicate<Pin<?>> signal = each -> each instanceof ModbusSignal || each instanceof ImmiSignal;
        inputs.removeIf(signal);
        outputs.removeIf(signal);
        for (Pin<?> each : getAllPins()) {
            ((AbstractPin<?>) each).reset();
        }
        AbstractPin.resetOutputSignalOptions();
        Arrays.fill(analogInputRange, 0);
        Arrays.fill(analogOutputDomain, 0);
    }

    /** Adds the Modbus or IMMI signals that the installation declares, among the inputs or the outputs. */
    public void addSignals(List<Pin<?>> signals) {
        for (Pin<?> each : signals) {
            (each.isInput() ? inputs : outputs).add(each);
        }
    }

    public List<Pin<?>> getAllPins() {
        List<Pin<?>> result = new ArrayList<>(inputs);
        result.addAll(outputs);
        return result;
    }

    @Override
    public Collection<String> getNames(Class<?> type) {
        List<String> result = new ArrayList<>();
        if (type.isAssignableFrom(Pin.class)) {
            for (Pin<?> each : getAllPins()) {
                result.add(each.getName());
            }
        }
        return result;
    }

    @Override
    public Pin<?>[] getConfigurableDigitalInputPins() {
        return configurableInputs;
    }

    @Override
    public Pin<?>[] getConfigurableDigitalOutputPins() {
        return configurableOutputs;
    }

    @Override
    public Pin<?>[] getStandardDigitalInputPins() {
        return standardInputs;
    }

    @Override
    public Pin<?>[] getStandardDigitalOutputPins() {
        return standardOutputs;
    }

    @Override
    public Pin<?>[] getToolDigitalInputPins() {
        return toolInputs;
    }

    @Override
    public Pin<?>[] getToolDigitalOutputPins() {
        return toolOutputs;
    }

    @Override
    public Pin<?>[] getAllAnalogInputPins() {
        return analogInputs;
    }

    @Override
    public Pin<?>[] getStandardAnalogOutputPins() {
        return analogOutputs;
    }

    @Override
    public int getAnalogOutputDomain(int index) {
        return analogOutputDomain[index];
    }

    @Override
    public void setAnalogOutputDomain(int index, int domain) {
        analogOutputDomain[index] = domain;
    }

    @Override
    public void setAnalogInputRange(int index, int range) {
        analogInputRange[index] = range;
    }

    @Override
    public int[] getAnalogInputRange() {
        return analogInputRange;
    }

    @Override
    public Pin<?> getPinWithName(String name) {
        for (Pin<?> each : getAllPins()) {
            if (each.getName().equals(name)) {
                return each;
            }
        }
        return null;
    }

    @Override
    public Predicate<Pin<?>> getToolCommEnabledPredicate(final boolean enabled) {
        return pin -> !(enabled && pin instanceof AnalogIOPin && pin.isInput() && pin.getPin() >= 2);
    }

    @Override
    public List<Pin<?>> getAllInputs() {
        return inputs;
    }

    @Override
    public List<Pin<?>> getAllOutputs() {
        return outputs;
    }
}

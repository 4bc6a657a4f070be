/*
 * Checks which pins ExpressionIOProvider offers to expression dialogs. General purpose registers
 * appear only once renamed, and outputs assigned to a safety function are left out. Turning tool
 * communication on changes which analog inputs are offered.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.viewfacade.pin.Pin;

import gui.tools.dialogs.ExpressionIOProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ExpressionIOTest extends PolyScopeHost {

    @Test
    public void inputsLeaveOutUnnamedRegistersAndToolAnalogInputsWhileToolCommunicationIsOn() {
        ExpressionIOProvider provider = builder.get(ExpressionIOProvider.class);
        List<String> inputs = names(provider.getInputs());
        assertTrue(inputs.contains("digital_in[0]"));
        assertTrue(inputs.contains("analog_in[2]"));
        // GP_bool_in[3] is absent while it keeps its default name; renaming it to flag below makes
        // it appear.
        assertFalse(inputs.contains("GP_bool_in[3]"));

        // The pin is found by its default name; get() throws NoSuchElementException if no pin has
        // that name.
        io().getAllInputs().stream().filter(pin -> pin.getName().equals("GP_bool_in[3]")).findFirst().get().setName("flag");
        // With tool communication on, analog_in[2] and analog_in[3] drop out of the inputs while
        // analog_in[1] stays, as asserted below.
        assertEquals("tool communication on", polyScope.handle("tool communication on"));
        inputs = names(provider.getInputs());

        assertTrue(inputs.contains("flag"));
        assertTrue(inputs.contains("analog_in[1]"));
        assertFalse(inputs.contains("analog_in[2]"));
        assertFalse(inputs.contains("analog_in[3]"));
    }

    @Test
    public void outputsAreTheUnassignedOnesWithRegistersOnlyWhenNamed() {
        ((AbstractPin<?>) io().getConfigurableDigitalOutputPins()[2]).assignTo("Safeguard stop");
        io().getAllOutputs().stream().filter(pin -> pin.getName().equals("GP_int_out[1]")).findFirst().get().setName("count");

        List<String> outputs = names(builder.get(ExpressionIOProvider.class).getOutputs());

        assertTrue(outputs.contains("config_out[1]"));
        assertFalse(outputs.contains("config_out[2]"));
        assertTrue(outputs.contains("count"));
        // GP_int_out[0] keeps its default name and so is absent, unlike GP_int_out[1], which was
        // renamed to count.
        assertFalse(outputs.contains("GP_int_out[0]"));
    }

    /**
     * Turns the provider's array into names in array order, so contains checks are independent of
     * position.
     */
    private static List<String> names(Pin<?>[] pins) {
        List<String> result = new ArrayList<>();
        for (Pin<?> each : pins) {
            result.add(each.getName());
        }
        return result;
    }
}

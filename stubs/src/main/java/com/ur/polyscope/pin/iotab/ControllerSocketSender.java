// Stand-in for PolyScope's controller socket: prints the URScript it would send and applies it to the simulated controller.
package com.ur.polyscope.pin.iotab;

import com.ur.monitor.RobotState;
import com.ur.monitor.SimulatedController;
import com.ur.polyscope.io.AnalogDomain;

import java.util.function.Consumer;

public final class ControllerSocketSender {

    private static SimulatedController controller;

    private ControllerSocketSender() {
    }

    /** The host connects the socket to its controller when it starts. */
    public static void connect(SimulatedController simulatedController) {
        controller = simulatedController;
    }

    /**
     * Only prints the script, where PolyScope sends it to the controller to run; unlike the other
     * senders here, it changes nothing in the simulated controller's state.
     */
    public static void sendAsSecondaryProgram(String script) {
        System.out.println(script);
    }

    public static void sendSetAnalogOutputDomain(int index, int domain) {
        send("set_analog_outputdomain(" + index + ", " + domain + ")", state -> state.analogOutputDomain[index] = (byte) domain);
    }

    public static void sendSetAnalogInputDomain(int index, int domain) {
        send("set_standard_analog_input_domain(" + index + ", " + domain + ")", state -> state.analogInputRange[index] = (byte) domain);
    }

    public static void sendSetAnalogOut(int index, double value) {
        send("set_standard_analog_out(" + index + ", " + value + ")",
                state -> state.analogOut[index] = AnalogDomain.byId(state.analogOutputDomain[index]).valueAt(value));
    }

    public static void sendSetConfigurableIn(int pin, boolean value) {
        send("set_configurable_digital_in(" + pin + ", " + script(value) + ")", state -> state.configurableIn[pin] = level(value));
    }

    public static void sendSetConfigurableOut(int pin, boolean value) {
        send("set_configurable_digital_out(" + pin + ", " + script(value) + ")", state -> state.configurableOut[pin] = level(value));
    }

    public static void sendSetDigitalIn(int pin, boolean value) {
        send("set_standard_digital_in(" + pin + ", " + script(value) + ")", state -> state.digitalIn[pin] = level(value));
    }

    public static void sendSetDigitalOut(int pin, boolean value) {
        send("set_standard_digital_out(" + pin + ", " + script(value) + ")", state -> state.digitalOut[pin] = level(value));
    }

    public static void sendSetToolIn(int pin, boolean value) {
        send("set_tool_digital_in(" + pin + ", " + script(value) + ")", state -> state.toolIn[pin] = level(value));
    }

    public static void sendSetToolOut(int pin, boolean value) {
        send("set_tool_digital_out(" + pin + ", " + script(value) + ")", state -> state.toolOut[pin] = level(value));
    }

    /**
     * Until connect has been called, controller is null and this throws a NullPointerException.
     */
    private static void send(String script, Consumer<RobotState> change) {
        System.out.println(script);
        controller.apply(change);
    }

    private static String script(boolean value) {
        return value ? "True" : "False";
    }

    private static byte level(boolean value) {
        return (byte) (value ? 1 : 0);
    }
}

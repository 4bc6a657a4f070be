// Stand-in for the robot controller (a device): applies each command to a simulated state and publishes it.
package com.ur.monitor;

import com.ur.lang.react.Publisher;
import com.ur.util.event.EventNotificationService;

import java.util.function.Consumer;

public class SimulatedController {

    private final Publisher<RobotState> states = new Publisher<RobotState>(null);
    private RobotState state = new RobotState(false);

    public Publisher<RobotState> getStates() {
        return states;
    }

    /** Starts the controller: everything low, simulated, running, domains current. */
    public void start() {
        apply(change -> { });
    }

    public synchronized void apply(Consumer<RobotState> change) {
        RobotState next = state.copy();
        change.accept(next);
        state = next;
        RobotState.setLatestRobotState(next);
        states.publish(next);
        EventNotificationService.notify(RobotStateListener.class, listener -> listener.updateRobotState(next));
    }
}

// Stand-in for PolyScope's robot state listener: told of every state the controller publishes.
package com.ur.monitor;

public interface RobotStateListener {

    void updateRobotState(RobotState state);
}

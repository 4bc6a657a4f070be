// Stand-in for PolyScope's robot modes: the simulated controller runs.
package com.ur.view.constants.dev;

public enum RobotMode {
    RUNNING
}

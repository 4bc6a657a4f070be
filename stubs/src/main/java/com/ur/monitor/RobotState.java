// Stand-in for the robot controller's state message: I/O levels, analog values and domains, tool current, mode.
package com.ur.monitor;

import com.ur.view.constants.dev.RobotMode;

public class RobotState {

    private static volatile RobotState latest = new RobotState(false);

    public byte[] digitalIn = new byte[8];
    public byte[] digitalOut = new byte[8];
    public byte[] configurableIn = new byte[8];
    public byte[] configurableOut = new byte[8];
    public byte[] toolIn = new byte[2];
    public byte[] toolOut = new byte[2];
    public byte[] analogInputRange = new byte[4];
    public byte[] analogOutputDomain = new byte[2];
    public double[] analogIn = new double[4];
    public double[] analogOut = new double[2];
    public double toolCurrent;
    public boolean real;
    public RobotMode robotMode = RobotMode.RUNNING;

    public RobotState(boolean real) {
        this.real = real;
    }

    public static RobotState getLatestRobotState() {
        return latest;
    }

    static void setLatestRobotState(RobotState state) {
        latest = state;
    }

    RobotState copy() {
        RobotState result = new RobotState(real);
        result.digitalIn = digitalIn.clone();
        result.digitalOut = digitalOut.clone();
        result.configurableIn = configurableIn.clone();
        result.configurableOut = configurableOut.clone();
        result.toolIn = toolIn.clone();
        result.toolOut = toolOut.clone();
        result.analogInputRange = analogInputRange.clone();
        result.analogOutputDomain = analogOutputDomain.clone();
        result.analogIn = analogIn.clone();
        result.analogOut = analogOut.clone();
        result.toolCurrent = toolCurrent;
        result.robotMode = robotMode;
        return result;
    }
}

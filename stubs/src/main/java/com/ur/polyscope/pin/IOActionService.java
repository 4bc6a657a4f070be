// Stand-in for PolyScope's I/O action service: runs the input actions of digital inputs on their rising edge.
package com.ur.polyscope.pin;

import com.ur.monitor.RobotStateListener;

public interface IOActionService extends RobotStateListener {
}

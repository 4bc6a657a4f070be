// Stand-in for PolyScope's RTDE listener: receives the controller's real-time data exchange.
package com.ur.polyscope.pin.rtde;

public interface RTDEAsyncListener {
}

// Stand-in for PolyScope's RTDE subscriber: a consumer of some RTDE fields.
package com.ur.polyscope.pin.rtde;

public interface RTDESubscriber {
}

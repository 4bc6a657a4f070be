// Stand-in for PolyScope's RTDE subscriber of the general-purpose boolean registers.
package com.ur.polyscope.pin.rtde;

public class RTDEGeneralPurposeBooleanRegisterSubscriber implements RTDESubscriber {
}

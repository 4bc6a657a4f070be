// Stand-in for PolyScope's robot message log: a message is logged when generated and shown when subscribers are notified.
package com.ur.log.logentry.robotmessage;

public class RobotMessageProducer {

    private String message;

    public RobotMessageProducer generateAndNotify(String message) {
        this.message = message;
        System.out.println("Robot message: " + message);
        return this;
    }

    public void notifyAllSubscribers() {
        System.out.println("Robot message shown: " + message);
    }
}

// Stand-in for PolyScope's time value: a duration that converts between milliseconds and seconds.
package com.ur.polyscope.valueobjects;

public final class Time {

    public enum Unit {
        MILLI_SECONDS(0.001), SECONDS(1.0);

        private final double seconds;

        Unit(double seconds) {
            this.seconds = seconds;
        }
    }

    private final double seconds;

    private Time(double seconds) {
        this.seconds = seconds;
    }

    public static Time from(double value, Unit unit) {
        return new Time(value * unit.seconds);
    }

    public double getIn(Unit unit) {
        return seconds / unit.seconds;
    }

    @Override
    public String toString() {
        return seconds + " s";
    }
}

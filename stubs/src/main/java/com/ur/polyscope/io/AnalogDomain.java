// Stand-in for PolyScope's analog domains: current 4-20 mA and voltage 0-10 V, by controller id.
package com.ur.polyscope.io;

import java.util.Locale;

public enum AnalogDomain {
    CURRENT(0, 0.004, 0.020, 1000, "mA"),
    VOLTAGE(1, 0.0, 10.0, 1, "V");

    private final int id;
    private final double minimum;
    private final double maximum;
    private final double shownFactor;
    private final String units;

    AnalogDomain(int id, double minimum, double maximum, double shownFactor, String units) {
        this.id = id;
        this.minimum = minimum;
        this.maximum = maximum;
        this.shownFactor = shownFactor;
        this.units = units;
    }

    public static AnalogDomain byId(int id) {
        for (AnalogDomain each : values()) {
            if (each.id == id) {
                return each;
            }
        }
        return null;
    }

    public String toString(double value) {
        return String.format(Locale.ROOT, "%.2f %s", value * shownFactor, units);
    }

    /** The value's place in the domain, from 0 to 1. */
    public double toValue(double value) {
        return (value - minimum) / (maximum - minimum);
    }

    /** The value at a place in the domain, from 0 to 1. */
    public double valueAt(double fraction) {
        return minimum + fraction * (maximum - minimum);
    }
}

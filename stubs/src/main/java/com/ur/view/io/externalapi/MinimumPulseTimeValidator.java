// Stand-in for PolyScope's pulse time check: accepts a number of seconds of at least the minimum pulse time.
package com.ur.view.io.externalapi;

import com.ur.swing.validation.ValidationStrategy;

import java.math.BigDecimal;

public class MinimumPulseTimeValidator implements ValidationStrategy {

    public static final double MINIMUM_PULSE_TIME_SECONDS = 0.008;

    @Override
    public boolean isValid(String text) {
        try {
            return new BigDecimal(text.trim()).doubleValue() >= MINIMUM_PULSE_TIME_SECONDS;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

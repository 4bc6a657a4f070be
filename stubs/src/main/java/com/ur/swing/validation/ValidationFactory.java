// Stand-in for PolyScope's validators: checks the number of decimals of a typed number.
package com.ur.swing.validation;

import java.math.BigDecimal;

public class ValidationFactory {

    public static ValidationStrategy getDecimalPlacesValidator(final int places) {
        return new ValidationStrategy() {
            @Override
            public boolean isValid(String text) {
                try {
                    return new BigDecimal(text.trim()).stripTrailingZeros().scale() <= places;
                } catch (RuntimeException e) {
                    return false;
                }
            }
        };
    }
}

// Stand-in for PolyScope's unit converters: shows a time in seconds or milliseconds.
package com.ur.polyscope.valueobjects.converters;

import com.ur.polyscope.valueobjects.Time;

public class UnitsValueConverterFactory {

    public static ValueConverter getTimeConverter(boolean inSeconds) {
        final Time.Unit unit = inSeconds ? Time.Unit.SECONDS : Time.Unit.MILLI_SECONDS;
        return new ValueConverter() {
            @Override
            public double toNumber(Object value) {
                return ((Time) value).getIn(unit);
            }

            @Override
            public Object fromNumber(double number) {
                return Time.from(number, unit);
            }
        };
    }
}

// Stand-in for PolyScope's value converter: turns a value into the number a field shows, and back.
package com.ur.polyscope.valueobjects.converters;

public interface ValueConverter {

    double toNumber(Object value);

    Object fromNumber(double number);
}

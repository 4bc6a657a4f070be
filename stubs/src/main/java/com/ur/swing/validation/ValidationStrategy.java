// Stand-in for PolyScope's validation strategy: tells whether a text is acceptable input.
package com.ur.swing.validation;

public interface ValidationStrategy {

    boolean isValid(String text);
}

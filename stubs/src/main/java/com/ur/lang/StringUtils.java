// Stand-in for PolyScope's string helpers.
package com.ur.lang;

public final class StringUtils {

    private StringUtils() {
    }

    public static String ensureEmptyString(String s) {
        return s == null ? "" : s;
    }
}

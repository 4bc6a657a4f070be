// Stand-in for PolyScope's log: prints each entry with its level on standard output.
package com.ur.util.logging;

public final class Log {

    private Log() {
    }

    public static void info(String message) {
        System.out.println("INFO: " + message);
    }

    public static void warning(String message) {
        System.out.println("WARNING: " + message);
    }

    public static void error(String message) {
        System.out.println("ERROR: " + message);
    }

    public static void error(String message, Throwable t) {
        System.out.println("ERROR: " + message + ": " + t);
    }
}

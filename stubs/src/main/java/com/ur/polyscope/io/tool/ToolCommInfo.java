// Stand-in for PolyScope's tool communication settings: whether the tool's RS-485 is on, and its line settings.
package com.ur.polyscope.io.tool;

public class ToolCommInfo {

    private final boolean enabled;
    final int baudRate;
    final String parity;
    final int stopBits;
    final double rxIdleChars;
    final double txIdleChars;

    public ToolCommInfo(boolean enabled, int baudRate, String parity, int stopBits, double rxIdleChars, double txIdleChars) {
        this.enabled = enabled;
        this.baudRate = baudRate;
        this.parity = parity;
        this.stopBits = stopBits;
        this.rxIdleChars = rxIdleChars;
        this.txIdleChars = txIdleChars;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** These settings with tool communication enabled or disabled, as the Tool I/O screen sets it. */
    public ToolCommInfo withEnabled(boolean enabled) {
        return new ToolCommInfo(enabled, baudRate, parity, stopBits, rxIdleChars, txIdleChars);
    }
}

// Stand-in for PolyScope's tool I/O view model: communication settings, tool outputs and tool analog domains.
package com.ur.polyscope.io.tool;

import com.ur.polyscope.io.AnalogDomain;

public class ToolIOStateViewModel {

    public boolean analogCommEnabled;
    public AnalogCommModel analogCommModel = new AnalogCommModel();
    public DigitalOutputModel digitalOutputModel = new DigitalOutputModel();
    public AnalogInputModel analogInputModel = new AnalogInputModel();

    public static class AnalogCommModel {
        public String baudRate;
        public String parity;
        public String stopBits;
        public String rxIdleChars;
        public String txIdleChars;
    }

    public static class DigitalOutputModel {
        public boolean pin0Enabled;
        public boolean pin1Enabled;
        public int maximumCurrent;
    }

    public static class AnalogInputModel {
        public AnalogDomain domainPin0;
        public AnalogDomain domainPin1;
    }
}

// Stand-in for PolyScope's version: major.minor, compared in order; major 0 marks an internal (development) build.
package com.ur.polyscope.version.urversion;

public class URVersion {

    public static final URVersion POLYSCOPE_VERSION_3_0 = new URVersion(3, 0);
    public static final URVersion CURRENT = new URVersion(5, 0);

    private final int major;
    private final int minor;

    public URVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public static URVersion parse(String text) {
        String[] parts = text.split("\\.");
        return new URVersion(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
    }

    public static boolean isLessThan(URVersion a, URVersion b) {
        return a.major < b.major || (a.major == b.major && a.minor < b.minor);
    }

    public boolean isInternal() {
        return major == 0;
    }

    @Override
    public String toString() {
        return major + "." + minor;
    }
}

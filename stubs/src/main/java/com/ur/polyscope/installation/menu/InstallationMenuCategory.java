// Stand-in for PolyScope's installation menu categories.
package com.ur.polyscope.installation.menu;

public enum InstallationMenuCategory {
    GENERAL
}

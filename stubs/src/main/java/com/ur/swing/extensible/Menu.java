// Stand-in for PolyScope's extensible menu: receives the contributions of its extension point.
package com.ur.swing.extensible;

public interface Menu {

    void addMenuItem(MenuExtension.MenuContribution contribution);
}

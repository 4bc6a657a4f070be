// Stand-in for PolyScope's installation menu contribution: an action filed under an installation menu category.
package com.ur.polyscope.installation.menu;

import com.ur.swing.extensible.MenuExtension;

import javax.swing.Action;

public class InstallationMenuContribution extends MenuExtension.MenuContribution {

    public InstallationMenuContribution(Action action, InstallationMenuCategory category) {
        super(action, category.name());
    }
}

/*
 * A singleton installation-menu entry that shows the IONamesTabImpl screen, built with a null flip
 * manager. The constructor sets its localized label, internal name and help id. create() places it
 * in the GENERAL category of the installation menu through locateAfter with PRIORITY.
 */
package com.ur.polyscope.oldio;

import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.menu.InstallationMenuCategory;
import com.ur.polyscope.installation.menu.InstallationMenuContribution;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Action;

@Singleton
@Extension("InstallationMenu")
public class IONamesMenuExtension extends ShowScreenActionImpl implements MenuExtension {
  public static final int PRIORITY = 1010;
  @Inject
  public IONamesMenuExtension(TextResource textResource) {
    super(IONamesTabImpl.class,null);
    putValue(Action.NAME,textResource.installationTabIoSetup());
    putValue("InternalName",IONamesTab.SHOW_IO_NAMES_ACTION);
    putValue("HelpId","gui:installation_iosetup");
  }

  @Override
  public MenuExtension.MenuContribution create() {
    return MenuContribution.locateAfter(PRIORITY,
            new InstallationMenuContribution(this, InstallationMenuCategory.GENERAL));
  }
}

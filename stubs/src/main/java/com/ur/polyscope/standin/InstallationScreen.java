// Stand-in for PolyScope's installation screen: the "InstallationMenu" extension point, a button per contribution beside its screen.
package com.ur.polyscope.standin;

import com.ur.injection.Builder;
import com.ur.swing.CardPanel;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.Menu;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.flippable.FlippablePanel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

@Singleton
@ExtensionPoint("InstallationMenu")
public class InstallationScreen extends CardPanel implements Menu {

    private final Builder builder;
    private final JPanel menu = new JPanel();
    private final FlippablePanel screens = new FlippablePanel();

    @Inject
    public InstallationScreen(Builder builder) {
        this.builder = builder;
        menu.setLayout(new BoxLayout(menu, BoxLayout.Y_AXIS));
        screens.setCardParent(this);
        setLayout(new BorderLayout(5, 5));
        add(menu, BorderLayout.WEST);
        add(screens, BorderLayout.CENTER);
    }

    public FlippablePanel getScreens() {
        return screens;
    }

    @Override
    public void addMenuItem(MenuExtension.MenuContribution contribution) {
        ShowScreenActionImpl action = (ShowScreenActionImpl) contribution.contribution;
        screens.addCardPanel(builder.get(action.getDestinationPanelType()));
        action.setFlipManager(screens);
        menu.add(new JButton(action));
    }

    @Override
    public void enter(Object param) {
        super.enter(param);
        screens.enterActiveChild(param);
    }

    @Override
    public Object exit() {
        screens.exitActiveChild();
        return super.exit();
    }
}

/*
 * Builds the I/O screen: a navigation accordion on the left with an internal and an external
 * section, and a flippable card area in the center. The card area holds the robot I/O card, the
 * Modbus card and any card contributed through the IOMenu extension point. The same flippable
 * panel is given to the action factory and to each contributed action as their flip manager, so
 * the navigation actions switch cards there. enter and exit forward to whichever child card is
 * active. addMenuItem keeps a contributed action's button in its section only while the action is
 * enabled, and tracks those buttons in shownActions.
 */
package com.ur.polyscope.oldio;

import com.ur.injection.Builder;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.ShowScreenActionImpl;
import com.ur.swing.ViewContext;
import com.ur.swing.baseview.BaseAccordionView;
import com.ur.swing.extensible.ExtensionPoint;
import com.ur.swing.extensible.Menu;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.logging.Log;
import com.ur.view.Settings;
import com.ur.view.modbus.ModbusIOTab;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;

@Singleton
@ExtensionPoint("IOMenu")
public class IOTab extends CardPanel implements Menu {

    public static final String ROBOT_TAB_NAME = "robotTab.ioTab";
    public static final String MODBUS_TAB_NAME = "modbusTab.ioTab";

    /**
     * Holds every card of this tab and is the flip manager shared with the action factory and each
     * contributed action.
     */
    private final FlippablePanel flippablePanel;
    private AbstractButton internalSection;
    private AbstractButton externalSection;
    private BaseAccordionView navigation;
    private Builder builder;
    /**
     * Maps each action now shown as a navigation button to that button, so that a later disable
     * can find the button to remove.
     */
    private Map<Action, AbstractButton> shownActions = new HashMap<Action, AbstractButton>();


    @Inject
    public IOTab(Builder builder, final IOActionFactory actionFactory, ViewContext view) {


        this.builder = builder;
        this.flippablePanel = new FlippablePanel();
        flippablePanel.setCardParent(this);
        // The factory gets the card panel before any section action is created below.
        actionFactory.setFlipManager(flippablePanel);

        setLayout(new BorderLayout(5, 5));
        setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5,
                G5LookAndFeel.BETWEEN_CARD_COLOR));
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

        navigation = builder.get(BaseAccordionView.class);
        navigation.setLanguage(Settings.getLanguage());

        // Each section is headed by one show action and lists a second, separate instance of the
        // same action as its only element.
        internalSection = navigation.addSection(actionFactory.createShowRobotIOAction(), new Action[]{
                actionFactory.createShowRobotIOAction()
        });
        externalSection = navigation.addSection(actionFactory.createShowModbusAction(), new Action[]{
                actionFactory.createShowModbusAction()
        });

        // Replaces the header actions' names with localized labels, so the sections read as
        // internal and external whatever names the factory gave them.
        internalSection.getAction().putValue(Action.NAME, view.getTextResource(TextResource.class).internal());
        externalSection.getAction().putValue(Action.NAME, view.getTextResource(TextResource.class).external());

        add(navigation, BorderLayout.WEST);
        add(flippablePanel, BorderLayout.CENTER);

        CardPanel robotCardPanel = builder.get(RobotIOTab.class);
        // The robot card is added first, so it is component 0, which the current-card step below
        // depends on.
        flippablePanel.addCardPanel(setName(robotCardPanel, ROBOT_TAB_NAME));

        ModbusIOTab modbusIOTab = builder.get(ModbusIOTab.class);
        // The Modbus card's components are initialized before it is added to the panel.
        modbusIOTab.initComponents();
        flippablePanel.addCardPanel(setName(modbusIOTab, MODBUS_TAB_NAME));

        // Starts on the robot card, because it was the first card added.
        flippablePanel.getSwitchSupport().setCurrentCard((CardPanel) flippablePanel.getComponent(0));
        setName(ROBOT_TAB_NAME);
    }

    /**
     * Returns the same card, so that naming and adding happen in one expression.
     */
    private CardPanel setName(CardPanel component, String name) {
        component.setName(name);
        return component;
    }

    @Override
    public void enter(Object param) {
        // The tab enters before its active child; exit below runs in the reverse order, with the
        // child leaving first.
        super.enter(param);
        flippablePanel.enterActiveChild(param);
    }

    @Override
    public Object exit() {
        flippablePanel.exitActiveChild();
        return super.exit();
    }

    @Override
    public void addMenuItem(MenuExtension.MenuContribution menuContribution) {
        // Only screen actions can be placed here; any other contribution is logged and dropped,
        // and no card is added for it.
        if (!(menuContribution.contribution instanceof ShowScreenActionImpl)) {
            Log.error("IOTab MenuContributions must implement ShowScreenActionImpl");
            return;
        }
        final ShowScreenActionImpl showScreenAction = (ShowScreenActionImpl) menuContribution.contribution;
        // Only the category "external", in any letter case, goes to the external section; any
        // other value, including null, goes to the internal section.
        final AbstractButton buttonSection = "external".equalsIgnoreCase(menuContribution.getCategory()) ? externalSection
                : internalSection;

        // The destination card is added even if the action is disabled now, so it is already in
        // place when the action is enabled later.
        flippablePanel.addCardPanel(builder.get(showScreenAction.getDestinationPanelType()));
        showScreenAction.setFlipManager(flippablePanel);

        // The button exists only while the action is enabled; the listener below follows later
        // changes.
        if (showScreenAction.isEnabled()) {
            AbstractButton button = navigation.addElementToSection(buttonSection, showScreenAction);
            shownActions.put(showScreenAction, button);
        }

        menuContribution.contribution.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only "enabled" changes are handled, and their new value is unboxed as a boolean.
                if (evt.getPropertyName().equals("enabled")) {
                    boolean val = (boolean) evt.getNewValue();
                    if (val) {
                        AbstractButton button = navigation.addElementToSection(buttonSection, showScreenAction);
                        shownActions.put(showScreenAction, button);
                    } else {
                        // On disable, the button is removed and its mapping dropped, and then the
                        // internal section is clicked, so navigation falls back to it.
                        navigation.removeElementFromSection(buttonSection, shownActions.get(showScreenAction));
                        shownActions.remove(showScreenAction);
                        // Defaults to internal section selected
                        internalSection.doClick();
                    }
                }
            }
        });
    }
}

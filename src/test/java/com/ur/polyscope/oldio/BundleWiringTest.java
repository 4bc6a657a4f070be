/*
 * Checks that the oldio bundle, once started inside the PolyScopeHost harness, has bound its
 * services and contributed its extensions to the host injector `builder`, that its screens can be
 * reached, and that play wires up its listeners. `builder.get` returns one bound service and
 * `builder.getExtensions` returns the list of contributions for an extension point. `printed()`
 * returns the captured console text that the play test searches.
 */
package com.ur.polyscope.oldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.monitor.RobotState;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.oldio.internal.IOActionsToNoneWhenConfigurablePinDefined;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.oldio.internal.TriggerIOChange;
import com.ur.polyscope.oldio.internal.impl.TextResourceImpl;
import com.ur.polyscope.oldio.pulse.ContinuousPulseConversionStrategy;
import com.ur.polyscope.oldio.pulse.ContinuousPulseInstallationComponent;
import com.ur.polyscope.oldio.pulse.ContinuousPulseProgramComponent;
import com.ur.polyscope.oldio.pulse.ContinuousPulseView;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.installation.ResetIOsOnPreCreateInstallation;
import com.ur.polyscope.pin.installation.ResetIOsOnPreLoadInstallation;
import com.ur.polyscope.pin.rtde.RTDEGeneralPurposeBooleanRegisterSubscriber;
import com.ur.polyscope.pin.rtde.RTDEPublisher;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.swing.extensible.MenuExtension;
import com.ur.view.polyscope.persistence.installation.PreSaveInstallationListener;

import gui.tools.dialogs.ExpressionIOProvider;

import java.util.List;

import org.junit.Test;

public class BundleWiringTest extends PolyScopeHost {

    @Test
    public void bindsItsClassesAndExtensionsIntoTheHostInjector() {
        // Services are checked with instanceof, so a subclass of the expected implementation also
        // passes. InternalToolIOService, by contrast, must be the very object that io() returns.
        assertTrue(builder.get(ExpressionIOProvider.class) instanceof IOExpressionContent);
        assertTrue(builder.get(TextResource.class) instanceof TextResourceImpl);
        assertSame(io(), builder.get(InternalToolIOService.class));
        // Each extension point must hold exactly one contribution of exactly this class, so a
        // second contributor or a subclass fails the test.
        assertOnly(TriggerIOChange.class, builder.getExtensions(DashBoardAction.class));
        assertOnly(ResetIOsOnPreCreateInstallation.class, builder.getExtensions(PreCreateInstallation.class));
        assertOnly(ResetIOsOnPreLoadInstallation.class, builder.getExtensions(PreSetInstallation.class));
        assertOnly(IOActionsToNoneWhenConfigurablePinDefined.class, builder.getExtensions(PreSaveInstallationListener.class));
        assertOnly(ContinuousPulseInstallationComponent.class, builder.getExtensions(InstallationComponent.class));
        assertOnly(ContinuousPulseProgramComponent.class, builder.getExtensions(ProgramComponent.class));
        assertOnly(ContinuousPulseConversionStrategy.class, builder.getExtensions(InstallationComponentConversionStrategy.class));
        assertOnly(IOTabMappedContribution.class, builder.getExtensions(CardPanelMappedContribution.class));
        assertOnly(IONamesMenuExtension.class, builder.getExtensions(MenuExtension.class));
        // Only index 0 is checked for NamedEntitySource, so other sources may follow the io
        // service in that list.
        assertSame(io(), builder.getExtensions(NamedEntitySource.class).get(0));
        // The publisher is taken from the injector, and its subscriber list must contain only the
        // general purpose boolean register subscriber.
        assertOnly(RTDEGeneralPurposeBooleanRegisterSubscriber.class, builder.get(RTDEPublisher.class).getSubscribers());
    }

    @Test
    public void theInstallationMenuOpensIONamesTabWithTheNamedContinuousPulseView() {
        // The cast assumes the installation screen's current card is the IO names tab before any
        // navigation; any other default card throws ClassCastException.
        IONamesTab screen = (IONamesTab) polyScope.getInstallationScreen().getScreens().getCurrentCard();

        assertTrue(screen instanceof IONamesTabImpl);
        // continuousPulseView is read as a field of the tab, so this test must stay in the same
        // package as IONamesTab.
        assertTrue(screen.continuousPulseView instanceof ContinuousPulseView);
        assertTrue(polyScope.getIOScreen() instanceof IOTab);
    }

    @Test
    public void loadRegistersThePlayListenersAndTheIOActionService() throws Exception {
        polyScope.handle("play");
        // Counts occurrences of the phrase: as long as text follows the last occurrence, one
        // occurrence splits into two pieces, and subtracting 1 gives 1. A listener registered
        // twice would revalidate twice and give 2.
        assertEquals(1, printed().split("Installation tree revalidated").length - 1);

        ((InputActionPin) io().getStandardDigitalInputPins()[5])
                .setIOPinAction(builder.get(InputPinActionLookupService.class).getPinAction(InputPinAction.STOP_PROGRAM));
        // The controller applies the lambda to the robot state, driving input 5 high. The message
        // asserted next proves that the IO action service reacted.
        polyScope.getController().apply((RobotState state) -> state.digitalIn[5] = 1);

        assertTrue(printed().contains("Input action stop_program on digital_in[5]"));
    }

    /**
     * Checks the size first, so an empty list fails on the count rather than with
     * IndexOutOfBoundsException. It then requires the exact class through assertSame on
     * getClass().
     */
    private static void assertOnly(Class<?> expected, List<?> extensions) {
        assertEquals(1, extensions.size());
        assertSame(expected, extensions.get(0).getClass());
    }
}

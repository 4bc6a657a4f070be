/*
 * Wires the IO bundle into the dependency injection system in two phases. bind maps interfaces to
 * implementations with bindClass and adds implementations to extension points with
 * bindToExtensionPoint, covering RTDE publishing, the setio dashboard action, installation create,
 * load and save hooks, continuous pulse components and the IO tab. load then builds the objects
 * that must exist up front and connects them, registering the IO action service for robot state
 * events and handing every RTDE subscriber to the RTDE publisher.
 */
package com.ur.polyscope.oldio.internal.impl;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.io.tool.InternalToolIOService;
import com.ur.polyscope.oldio.IOExpressionContent;
import com.ur.polyscope.oldio.IONamesMenuExtension;
import com.ur.polyscope.oldio.IOTab;
import com.ur.polyscope.oldio.IOTabMappedContribution;
import com.ur.polyscope.oldio.installation.AnalogRangesToDomainsConversionPlayProgramListener;
import com.ur.polyscope.oldio.installation.ClearProgramErrorsPlayProgramListener;
import com.ur.polyscope.oldio.internal.IOActionsToNoneWhenConfigurablePinDefined;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.oldio.internal.TriggerIOChange;
import com.ur.polyscope.oldio.pulse.ContinuousPulseConversionStrategy;
import com.ur.polyscope.oldio.pulse.ContinuousPulseInstallationComponent;
import com.ur.polyscope.oldio.pulse.ContinuousPulseProgramComponent;
import com.ur.polyscope.oldio.pulse.ContinuousPulseView;
import com.ur.polyscope.pin.IOActionService;
import com.ur.polyscope.pin.installation.ResetIOsOnPreCreateInstallation;
import com.ur.polyscope.pin.installation.ResetIOsOnPreLoadInstallation;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.pin.rtde.RTDEAsyncListener;
import com.ur.polyscope.pin.rtde.RTDEGeneralPurposeBooleanRegisterSubscriber;
import com.ur.polyscope.pin.rtde.RTDEPublisher;
import com.ur.polyscope.pin.rtde.RTDESubscriber;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.swing.extensible.ExtensionPointServiceBinder;
import com.ur.swing.extensible.MenuExtension;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.persistence.installation.PreSaveInstallationListener;

import gui.tools.dialogs.ExpressionIOProvider;

@SuppressWarnings("javadoc")
public class ServiceBinderImpl implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
		// RTDEPublisher is bound as the RTDEAsyncListener and is also fetched by class in load,
		// where it receives the subscribers.
		binder.bindClass(RTDEAsyncListener.class, RTDEPublisher.class);
		// This subscriber becomes one of the extensions that load passes to the RTDE publisher.
		binder.bindToExtensionPoint(RTDESubscriber.class, RTDEGeneralPurposeBooleanRegisterSubscriber.class);
		binder.bindToExtensionPoint(DashBoardAction.class, TriggerIOChange.class);
        binder.bindToExtensionPoint(PreCreateInstallation.class, ResetIOsOnPreCreateInstallation.class);
        binder.bindClass(ExpressionIOProvider.class, IOExpressionContent.class);
        binder.bindToExtensionPoint(PreSetInstallation.class, ResetIOsOnPreLoadInstallation.class);
        binder.bindToExtensionPoint(PreSaveInstallationListener.class, IOActionsToNoneWhenConfigurablePinDefined.class);
        binder.bindClass(TextResource.class, TextResourceImpl.class);
        binder.bindToExtensionPoint(InstallationComponent.class, ContinuousPulseInstallationComponent.class);
        binder.bindToExtensionPoint(ProgramComponent.class, ContinuousPulseProgramComponent.class);
        binder.bindToExtensionPoint(InstallationComponentConversionStrategy.class, ContinuousPulseConversionStrategy.class);
        // IOServiceImpl is both a named entity source extension and the implementation of
        // InternalToolIOService.
        binder.bindToExtensionPoint(NamedEntitySource.class, IOServiceImpl.class);
        binder.bindClass(InternalToolIOService.class, IOServiceImpl.class);
        binder.bindClass(ViewComponent.class, ContinuousPulseView.class);

        binder.bindToExtensionPoint(CardPanelMappedContribution.class, IOTabMappedContribution.class);
        binder.bindToExtensionPoint(MenuExtension.class, IONamesMenuExtension.class);

        // Registers the extension points declared by IOTab with the same binder.
        ExtensionPointServiceBinder.registerExtensionPoints(binder, IOTab.class);
    }

	@SuppressWarnings("rawtypes")
	@Override
	public void load(Builder builder) {
		// Registers the IO action service as a robot state listener, so it receives robot state
		// notifications through the event service.
		EventNotificationService.register(null, RobotStateListener.class, builder.get(IOActionService.class));
		// These two play-program listeners are fetched only to create them; the returned objects
		// are not kept.
		builder.get(ClearProgramErrorsPlayProgramListener.class);
		builder.get(AnalogRangesToDomainsConversionPlayProgramListener.class);

		RTDEPublisher rtdePublisher = builder.get(RTDEPublisher.class);
		// Hands every RTDESubscriber extension, including the boolean register subscriber bound
		// above, to the publisher.
		rtdePublisher.addSubscribers(builder.getExtensions(RTDESubscriber.class));
	}
}

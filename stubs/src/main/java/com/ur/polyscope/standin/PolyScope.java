// Stand-in for PolyScope, the host: starts Felix and the bundle, builds the injector, opens the window, reads commands.
package com.ur.polyscope.standin;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.TypeLiteral;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.i18n.TextResource;
import com.ur.injection.Builder;
import com.ur.injection.GuiceBinder;
import com.ur.injection.InjectorBuilder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingServiceImpl;
import com.ur.lang.react.Publisher;
import com.ur.lang.react.Recipe;
import com.ur.lang.resources.LocaleProvider;
import com.ur.monitor.RobotState;
import com.ur.monitor.SimulatedController;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.oldio.IOTab;
import com.ur.polyscope.oldio.internal.impl.Activator;
import com.ur.polyscope.pin.IOActionService;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.InputPinActionLookupServiceImpl;
import com.ur.polyscope.pin.internal.IOActionServiceImpl;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.pin.iotab.ControllerSocketSender;
import com.ur.polyscope.pin.rtde.RTDESubscriber;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.ProgramComponent;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.scriptwriter.PreambleScript;
import com.ur.polyscope.scriptwriter.ScriptGeneratorLookup;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.CardPanel;
import com.ur.swing.CardPanelMappedContribution;
import com.ur.swing.ViewContext;
import com.ur.swing.ViewContextImpl;
import com.ur.swing.extensible.ExtensionPointServiceBinder;
import com.ur.swing.extensible.MenuExtension;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.help.HelpIdAssignerImpl;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.view.polyscope.persistence.installation.PreSaveInstallationListener;
import com.ur.view.program.PlayProgramListener;

import gui.installation.RobotInstallationLookupService;
import gui.program.ProgramRootNode;
import gui.program.services.ProgramReferenceService;
import gui.program.services.ProgramReferenceServiceImpl;
import gui.tools.dialogs.ExpressionIOProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.felix.framework.Felix;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;

public class PolyScope {

    private static final Class<?>[] EXTENSION_POINTS = {DashBoardAction.class, PreCreateInstallation.class, PreSetInstallation.class,
            PreSaveInstallationListener.class, InstallationComponent.class, ProgramComponent.class,
            InstallationComponentConversionStrategy.class, NamedEntitySource.class, CardPanelMappedContribution.class,
            MenuExtension.class, RTDESubscriber.class};

    private final SimulatedController controller = new SimulatedController();
    private final Publisher<ToolCommInfo> toolCommInfo = new Publisher<>(new ToolCommInfo(false, 115200, "None", 1, 1.5, 3.5));
    private Builder builder;
    private ProgramRootNode program = new ProgramRootNode();

    /** Starts Felix and the bundle, builds the injector, creates the default installation and starts the controller. */
    public static PolyScope start() throws Exception {
        PolyScope polyScope = new PolyScope();
        polyScope.startHost();
        return polyScope;
    }

    private void startHost() throws Exception {
        EventNotificationService.clear();
        ControllerSocketSender.connect(controller);
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Felix felix = new Felix(config);
        felix.start();
        BundleContext context = felix.getBundleContext();
        new Activator().start(context);
        final ServicesBinder bundle = (ServicesBinder) context.getService(context.getServiceReference(ServicesBinder.class.getName()));
        Injector injector = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bindHost();
                bundle.bind(new GuiceBinder(binder()));
            }

            private void bindHost() {
                GuiceBinder host = new GuiceBinder(binder());
                for (Class<?> each : EXTENSION_POINTS) {
                    host.declareExtensionPoint(each);
                }
                ExtensionPointServiceBinder.registerExtensionPoints(host, InstallationScreen.class);
                bind(Builder.class).to(InjectorBuilder.class);
                bind(IOService.class).to(IOServiceImpl.class);
                bind(IOActionService.class).to(IOActionServiceImpl.class);
                bind(InstallationComponentLookup.class).to(RobotInstallationLookupService.class);
                bind(ViewContext.class).to(ViewContextImpl.class);
                bind(HelpIdAssigner.class).to(HelpIdAssignerImpl.class);
                bind(NamingService.class).to(NamingServiceImpl.class);
                bind(InputPinActionLookupService.class).to(InputPinActionLookupServiceImpl.class);
                bind(ProgramReferenceService.class).to(ProgramReferenceServiceImpl.class);
                bind(TextResource.class).to(HostTexts.class);
                bind(com.ur.polyscope.pin.internal.TextResource.class).to(HostTexts.class);
                bind(com.ur.polyscope.immi.internal.TextResource.class).to(HostTexts.class);
                bind(LocaleProvider.class).toInstance(Locale::getDefault);
                bind(SimulatedController.class).toInstance(controller);
                bind(new TypeLiteral<Recipe<RobotState>>() { }).toInstance(controller.getStates());
                bind(new TypeLiteral<Recipe<ToolCommInfo>>() { }).toInstance(toolCommInfo);
            }
        });
        builder = injector.getInstance(Builder.class);
        bundle.load(builder);
        builder.get(Installations.class).createDefault();
        controller.start();
    }

    public Builder getBuilder() {
        return builder;
    }

    public SimulatedController getController() {
        return controller;
    }

    public Publisher<ToolCommInfo> getToolCommInfo() {
        return toolCommInfo;
    }

    /** The I/O screen: the card that the CardPanelMappedContribution extensions map IOTab to. */
    public CardPanel getIOScreen() {
        Class<? extends CardPanel> screen = IOTab.class;
        for (CardPanelMappedContribution each : builder.getExtensions(CardPanelMappedContribution.class)) {
            screen = each.mappedContribution().getOrDefault(screen, screen);
        }
        return builder.get(screen);
    }

    public InstallationScreen getInstallationScreen() {
        return builder.get(InstallationScreen.class);
    }

    /** Runs one console command and returns its reply. */
    public String handle(String line) {
        String command = line.trim();
        try {
            if (command.equals("play")) {
                return play();
            } else if (command.equals("new program")) {
                builder.get(EventManager.class).fire(ProgramEventListener.class, ProgramEventListener::onPreNewProgram);
                program = new ProgramRootNode();
                builder.get(ProgramModeHolder.class).setMode(ProgramModeHolder.ProgramMode.Editable);
                return "new program";
            } else if (command.startsWith("save installation ")) {
                builder.get(Installations.class).save(new File(command.substring("save installation ".length()).trim()));
                return "installation saved";
            } else if (command.startsWith("load installation ")) {
                builder.get(Installations.class).load(new File(command.substring("load installation ".length()).trim()));
                return "installation loaded";
            } else if (command.equals("expression inputs") || command.equals("expression outputs")) {
                ExpressionIOProvider provider = builder.get(ExpressionIOProvider.class);
                Pin<?>[] pins = command.endsWith("inputs") ? provider.getInputs() : provider.getOutputs();
                return Arrays.stream(pins).map(Pin::getName).collect(Collectors.joining(", "));
            } else if (command.equals("tool communication on") || command.equals("tool communication off")) {
                toolCommInfo.publish(toolCommInfo.lastProvider().get().withEnabled(command.endsWith("on")));
                return command;
            }
            for (DashBoardAction each : builder.getExtensions(DashBoardAction.class)) {
                if (each.canHandleMessage(command)) {
                    return each.execute(command);
                }
            }
            return "could not understand: '" + line + "'";
        } catch (Exception e) {
            return "failed: " + e;
        }
    }

    private String play() {
        final ProgramRootNode played = program;
        EventManager events = builder.get(EventManager.class);
        events.fire(PlayProgramListener.class, listener -> listener.preparingPlay(played));
        final ScriptWriter writer = new ScriptWriter();
        writer.define("program");
        for (ProgramComponent each : builder.getExtensions(ProgramComponent.class)) {
            if (each instanceof PreambleScript && each.canGenerateScriptCode()) {
                ((PreambleScript) each).generatePreambleScript(writer, new ScriptGeneratorLookup() { });
            }
        }
        writer.end();
        events.fire(PlayProgramListener.class, listener -> listener.playing(played, writer));
        builder.get(ProgramModeHolder.class).setMode(ProgramModeHolder.ProgramMode.ReadOnly);
        return writer.toString();
    }

    private void openWindow() {
        final JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("I/O", getIOScreen());
        tabs.addTab("Installation", getInstallationScreen());
        ((CardPanel) tabs.getSelectedComponent()).enter(null);
        tabs.addChangeListener(new javax.swing.event.ChangeListener() {
            private CardPanel shown = (CardPanel) tabs.getSelectedComponent();

            @Override
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                shown.exit();
                shown = (CardPanel) tabs.getSelectedComponent();
                shown.enter(null);
            }
        });
        JFrame frame = new JFrame("PolyScope stand-in");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.add(tabs);
        frame.setSize(1280, 800);
        frame.setVisible(true);
    }

    public static void main(String[] args) throws Exception {
        final PolyScope polyScope = start();
        G5LookAndFeel.installDefaults();
        SwingUtilities.invokeAndWait(polyScope::openWindow);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null) {
            final String command = line;
            final String[] reply = new String[1];
            SwingUtilities.invokeAndWait(() -> reply[0] = polyScope.handle(command));
            System.out.println(reply[0]);
        }
    }
}

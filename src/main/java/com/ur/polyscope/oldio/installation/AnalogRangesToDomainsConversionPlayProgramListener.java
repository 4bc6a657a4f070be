/*
 * Converts the analog input range codes of installations that were both created and last saved
 * before version 3.0, just before a program plays. It registers itself as a play listener, and it
 * also listens for new programs and loaded installations, which clear a warned flag. A conversion
 * runs only while that flag is false and then sets it. Controller box inputs (indexes 0 and 1) and
 * tool inputs (indexes 2 and 3) are remapped from old codes to new ones. Messages about changed or
 * removed ranges are collected and shown together in one low-priority dialog.
 */
package com.ur.polyscope.oldio.installation;

import com.ur.log.logentry.robotmessage.RobotMessageProducer;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogPriority;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;
import com.ur.view.program.PlayProgramListener;

import gui.installation.RobotInstallationLookupService;
import gui.program.ProgramRootNode;
import gui.tools.DialogCreator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AnalogRangesToDomainsConversionPlayProgramListener implements PlayProgramListener {

    /**
     * New range codes, used for both controller box and tool inputs after conversion.
     */
    private static final int POST_3_0__0_TO_10V = 1;
    private static final int POST_3_0__4_TO_20mA = 0;

    /**
     * Old controller box range codes.
     */
    private static final int PRE_3_0__0_TO_5V = 0;
    private static final int PRE_3_0__NEG_5_TO_5V = 1;
    private static final int PRE_3_0__0_TO_10V = 2;
    private static final int PRE_3_0__NEG_10_TO_10V = 3;

    /**
     * Old tool range codes: the same numbers as the controller box codes but with other meanings,
     * so each handler uses its own set.
     */
    private static final int PRE_3_0__TOOL_0_TO_5V = 0;
    private static final int PRE_3_0__TOOL_0_TO_10V = 1;
    private static final int PRE_3_0__TOOL__0_TO_20mA = 2;

    private final TextResource ioTextResource;
    private final com.ur.i18n.TextResource viewTextResource;
    private final DialogCreator dialogCreator;
    private final RobotInstallationLookupService installationLookupService;
    /**
     * Set after a conversion, and cleared when a new program starts or an installation is loaded;
     * while it is true, no conversion runs.
     */
    private boolean isUserWarnedAboutAnalogRangeChanges = false;

    @Inject
    public AnalogRangesToDomainsConversionPlayProgramListener(
            EventManager eventManager,
            RobotInstallationLookupService installationLookupService,
            ViewContext viewContext,
            DialogCreator dialogCreator) {
        this.installationLookupService = installationLookupService;
        this.ioTextResource = viewContext.getTextResource(TextResource.class);
        this.viewTextResource = viewContext.getTextResource(com.ur.i18n.TextResource.class);
        this.dialogCreator = dialogCreator;

        // Both reset listeners are registered before this object registers itself as a play
        // listener.
        resetWarningOnInstallationLoaded(eventManager);
        resetWarningOnNewProgram(eventManager);
        eventManager.addStrongListener(PlayProgramListener.class, this);
    }

    @Override public void preparingPlay(ProgramRootNode program) {
        if (requiresConversion()) {
            convert_1_8_AnalogsToGeneration_3();
        }
    }

    @Override public void playing(ProgramRootNode program, ScriptWriter scriptWriter) {
        // do nothing
    }

    /* set proper range value in controller IO service component
    */
    private void convert_1_8_AnalogsToGeneration_3() {
        // Controller box messages come first and tool messages second, and the dialog lists them
        // in that order.
        List<String> messages = new ArrayList<>();
        messages.addAll(handleScbVoltages());
        messages.addAll(handleToolVoltages());

        if (!messages.isEmpty()) {
            showDialog(formatMessages(messages));
        }
        // Set even when there is no message, so the check is not repeated until one of the reset
        // events fires.
        isUserWarnedAboutAnalogRangeChanges = true;
    }

    private String formatMessages(List<String> messages) {
        StringBuilder htmlMessage = new StringBuilder();
        for (String msg : messages) {
            htmlMessage.append(HTML.li(msg));
        }
        // Each time the messages are formatted, a robot message carrying only the title is also
        // raised.
        new RobotMessageProducer().generateAndNotify(ioTextResource.analogInputRangeRemovedTitle());
        // Produces HTML limited to a width of 400: the title, a line break, then one list item per
        // message.
        return HTML.html(HTML.maxWidth(
            400,
            ioTextResource.analogInputRangeRemovedTitle()
                + HTML.br()
                + HTML.unorderedList(htmlMessage.toString())
        ));
    }

    private void showDialog(String htmlMessage) {
        DialogMessage dialogMessage = new DialogMessage(viewTextResource.Message(), htmlMessage);
        dialogMessage.setPriority(DialogPriority.LOW);
        dialogCreator.showMessageDialog(dialogMessage, MessageDialogType.MESSAGE, null);
    }

    private List<String> handleToolVoltages() {
        IOService ioService = installationLookupService.getComponent(IOService.class);
        // The conversion writes the new codes into this array in place.
        int[] analogInputRange = ioService.getAnalogInputRange();

        List<String> messages = new ArrayList<>();

        // Tool inputs: old 0 (0-5 V) becomes 1 (0-10 V) and adds a message, old 1 (0-10 V) becomes
        // 1 silently, old 2 (0-20 mA) becomes 0 (4-20 mA) silently, and any other value is left as
        // it is.
        for (int i = 2; i < 4; i++) {
            switch (analogInputRange[i]) {
                case PRE_3_0__TOOL_0_TO_5V:
                    messages.add(ioTextResource.analogInputRangeNowMapsToOther("tool", i));
                    analogInputRange[i] = POST_3_0__0_TO_10V;
                    break;

                case PRE_3_0__TOOL_0_TO_10V:
                    analogInputRange[i] = POST_3_0__0_TO_10V;
                    break;

                case PRE_3_0__TOOL__0_TO_20mA:
                    analogInputRange[i] = POST_3_0__4_TO_20mA;
                    break;
                default:
                    break;
            }
        }
        return messages;
    }

    private List<String> handleScbVoltages() {
        IOService ioService = installationLookupService.getComponent(IOService.class);
        int[] analogInputRange = ioService.getAnalogInputRange();

        List<String> messages = new ArrayList<>();

        // Controller box inputs: old 0 raises a robot message and adds the same text to the
        // dialog, old 1 and old 3 report their range as removed, and old 2 adds nothing.
        for (int i = 0; i < 2; i++) {
            switch (analogInputRange[i]) {
                case PRE_3_0__0_TO_5V:
                    new RobotMessageProducer()
                        .generateAndNotify(ioTextResource.analogInputRangeNowMapsToOther("controller box", i))
                        .notifyAllSubscribers();
                    messages.add(ioTextResource.analogInputRangeNowMapsToOther("controller box", i));
                    break;

                case PRE_3_0__NEG_5_TO_5V:
                    messages.add(ioTextResource.analogInputRangeRemoved("[-5:5]V", i));
                    break;

                case PRE_3_0__0_TO_10V:
                    break;

                case PRE_3_0__NEG_10_TO_10V:
                    messages.add(ioTextResource.analogInputRangeRemoved("[-10:10]V", i));
                    break;
                default:
                    break;
            }
            // Every controller box entry ends as 1 (0-10 V), whatever its old value was, including
            // values the switch does not know.
            analogInputRange[i] = POST_3_0__0_TO_10V;
        }
        return messages;
    }


    private boolean requiresConversion() {
        // Conversion needs all three conditions: the installation is not one with an internal
        // version, it predates 3.0, and the user has not yet been warned.
        return !installationLookupService.isInstallationWithInternalVersion()
               && isInstallationCreatedAndLastSavedBeforeVersion3_0()
               && !hasUserBeenInformed();
    }

    private boolean isInstallationCreatedAndLastSavedBeforeVersion3_0() {
        Installation installation = installationLookupService.getInstallation();
        // Both the created and the last-saved versions must be below 3.0; an installation created
        // earlier but saved in 3.0 or later is not converted.
        return URVersion.isLessThan(
            installation.getMetaData(VersionMetaData.class).getCreatedInVersion(),
            URVersion.POLYSCOPE_VERSION_3_0
        ) && URVersion.isLessThan(
            installation.getMetaData(VersionMetaData.class).getLastSavedInVersion(),
            URVersion.POLYSCOPE_VERSION_3_0
        );
    }

    private boolean hasUserBeenInformed() {
        return isUserWarnedAboutAnalogRangeChanges;
    }

    private void resetWarningOnNewProgram(EventManager eventManager) {
        // Starting a new program clears the flag, so the next play can convert and warn again.
        eventManager.addStrongListener(
            ProgramEventListener.class, new ProgramEventListener.Template() {
                @Override public void onPreNewProgram() {
                    isUserWarnedAboutAnalogRangeChanges = false;
                }
            }
        );
    }

    private void resetWarningOnInstallationLoaded(EventManager eventManager) {
        // Loading an installation clears the flag as well.
        eventManager.addStrongListener(
            InstallationStateListener.class, new InstallationStateListener.Template() {
                @Override public void installationLoaded(Installation installation) {
                    isUserWarnedAboutAnalogRangeChanges = false;
                }
            }
        );
    }
}

/*
 * Builds and drives a Swing tab that shows the robot's standard, configurable and tool digital
 * I/O, the analog inputs and outputs, and the tool current and tool communication settings. The
 * constructor lays out every panel, binds each digital widget to a pin from the IO service, and
 * hands itself to the tool presenter, which pushes tool settings back through updateView. While
 * the tab is shown, enter subscribes a RobotStateConsumer that copies each incoming robot state
 * into the widgets, and exit undoes that subscription, the installation listener and the
 * presenter's background monitor. User clicks, slider moves and combo changes are sent to the
 * controller through ControllerSocketSender. Two pieces of shared state keep the two directions
 * apart: robotStateUpdate suppresses sends while a state is being applied, and buttonWaitTimer
 * holds off state updates for 150 ms after the user changes a pin.
 */
package com.ur.polyscope.oldio;

import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.io.tool.ToolIOStateView;
import com.ur.polyscope.io.tool.ToolIOStateViewModel;
import com.ur.polyscope.io.tool.ToolPresenter;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.iotab.ControllerSocketSender;
import com.ur.polyscope.pin.iotab.DisablePinStrategy;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.swing.GuiUtilities;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.Subscription;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.RobotMode;

import gui.commandpanels.ScriptCard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Injected as a single instance, so the same panel, widgets and listeners are reused each time the
 * tab is entered and exited.
 */
@Singleton
public class RobotIOTab extends CardPanel implements ToolIOStateView {

    /**
     * Domain selectors for the two standard analog inputs; their models come from
     * createCurrentVoltageComboBoxModel, so index 0 means current and index 1 means voltage.
     */
    final JComboBox[] analogInCombo = new JComboBox[2];
    public static final Object SHOW_ROBOT_IO_TAB = "showRobotIOTab." + RobotIOTab.class.getSimpleName();
    public static final String CONFIGURABLE_INPUTS = "configurableInputs." + RobotIOTab.class.getSimpleName();
    public static final String CONFIGURABLE_OUTPUTS = "configurableOutputs." + RobotIOTab.class.getSimpleName();
    /**
     * Name prefixes passed to initializeDisplayedPins; a widget gets prefix_panel_i as its
     * component name and prefix_i as its label name, e.g. dig_output_panel_3 and dig_output_3 for
     * the fourth standard output.
     */
    public static final String TOOL_OUTPUT_NAME = "tool_output";
    public static final String DIGITAL_OUTPUT_NAME = "dig_output";
    public static final String CONFIGURABLE_OUTPUT_NAME = "conf_output";
    public static final String TOOL_INPUT_NAME = "tool_input";
    public static final String DIGITAL_INPUT_NAME = "dig_input";
    public static final String CONFIGURABLE_INPUT_NAME = "conf_input";
    public static final String IO_PANEL_SUFFIX = "panel";
    public static final String ANALOG_OUTPUT = "analog_output";
    /**
     * Combo indices for the two analog domains; they follow the order of
     * createCurrentVoltageComboBoxModel, which adds current first (index 0) and voltage second
     * (index 1).
     */
    static final int _0_TO_10_VOLT = 1;
    static final int _4_TO_20_mA = 0;
    /**
     * Card names inside toolAnalogInputPanel; updateView shows the COMM card when tool analog
     * communication is enabled and the IO card otherwise.
     */
    private static final String TOOL_INPUT_IO_CARD = "IO";
    private static final String TOOL_INPUT_COMM_CARD = "COMM";
    private static final Color GREEN_PANEL_COLOR = new Color(204, 225, 215);
    private static final Color YELLOW_PANEL_COLOR = new Color(254, 254, 111);
    private static final Color GRAY_PANEL_COLOR = new Color(242, 242, 242);
    /**
     * Output signal option values compared by isIoWritableInProgramModeReadOnly and enter:
     * OPERATOR_DISABLED blocks writing only in read-only program mode, DISABLED blocks it in every
     * mode, and any other value allows it.
     */
    private static final int OPERATOR_DISABLED = 1;
    private static final int DISABLED = 2;
    /**
     * Starting maximum of the tool current bar, in the same mA units the bar's value uses;
     * updateView replaces it when the presenter reports a different maximum.
     */
    private static final int DEFAULT_MAXIMUM_CURRENT = 600;
    /**
     * Entries 0 and 1 sit in the standard analog input panel, entries 2 and 3 on the tool analog
     * IO card; RobotStateConsumer fills them by analog input pin position.
     */
    final JProgressBar[] analogProgress = new JProgressBar[4];
    JLabel analogHighRangeLabel0;
    JLabel analogLowRangeLabel0;
    JLabel toolHighRangeLabel0;
    JLabel toolLowRangeLabel0;
    JLabel toolHighRangeLabel1;
    JLabel toolLowRangeLabel1;
    JProgressBar currentProgressBar;
    /**
     * True only while RobotStateConsumer.accept runs; the combo handlers fired by its programmatic
     * selection changes check it, so applying the robot's own state is not sent back to the
     * controller as a user command.
     */
    private boolean robotStateUpdate = false;
    /**
     * Pads the tool current to at least three integer digits with no fraction, e.g. 42.4 mA is
     * shown as 042.
     */
    private final DecimalFormat decimalFormat = DecimalFormatFactory.createHalfEvenDecimalFormat("#000");
    private DisablePinStrategy disablePinStrategy;
    private ToolPresenter toolPresenter;
    private String[] analogComboChoices;
    /**
     * Time in milliseconds of the last user change per pin; updateOnClick compares it with the
     * time of each robot state so that a widget the user has just changed is not immediately
     * overwritten.
     */
    private final Map<Pin, Long> buttonWaitTimer = new HashMap<Pin, Long>();
    /**
     * Time of the last slider send and of the last domain change for each of the two analog
     * outputs, written by analogSliderMouseEvent and analogOutComboActionPerformed.
     */
    private final long[] setAnalogOutTime = new long[2];
    private final long[] setAnalogOutputDomainTime = new long[2];
    /**
     * Each standard and configurable group holds eight widgets and each tool group two;
     * initializeDisplayedPins loops over these lengths, so the IO service must supply at least
     * that many pins per group.
     */
    private final DigitalNamedIO[] configurableInputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] standardInputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] toolInputs = new DigitalNamedIO[2];
    private final DigitalNamedIO[] configurableOutputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] standardOutputs = new DigitalNamedIO[8];
    private final DigitalNamedIO[] toolOutputs = new DigitalNamedIO[2];
    private final IOService ioNameService;
    private final URFontFactory fontFactory;
    private final ViewContext viewContext;
    private final ProgramModeHolder programModeService;
    private final TextResource textResource;
    private final HelpIdAssigner helpIdAssigner;
    /**
     * Per tool analog input, the text of its current domain as set by updateView.
     */
    private JLabel[] toolAnalogInputDomain;
    private JLabel analogHighRangeLabel1;
    private JLabel[] analogInputLabel = new JLabel[4];
    final JLabel[] analogInputOutOfRange = new JLabel[4];
    private JLabel currentLabel;
    private JLabel analogLowRangeLabel1;
    private JComboBox[] analogOutCombo = new JComboBox[2];
    private JLabel[] analogOutputValue = new JLabel[2];
    private JSlider[] analogOutSlider = new JSlider[2];
    private JLabel[] analogOutputLabel = new JLabel[2];
    private JPanel analogOutput1Panel;
    private JPanel analogOutput2Panel;
    private JPanel analogOutputPanel;
    private JPanel analogInputPanel;
    private JPanel configurableInputPanel;
    private JPanel configurableOutputPanel;
    private JPanel standardInputPanel;
    private JPanel standardOutputPanel;
    private JPanel toolOutputPanel;
    private JPanel toolDigitalInputPanel;
    private JPanel toolAnalogInputPanel;
    private JLabel baudRateValueLabel;
    private JLabel parityValueLabel;
    private JLabel stopBitValueLabel;
    private JLabel rxIdleCharsValueLabel;
    private JLabel txIdleCharsValueLabel;
    /**
     * Source of robot states; besides the subscription made in enter, analogInChanged and the tool
     * output listener read its most recently provided state.
     */
    private Recipe<RobotState> robotStateRecipe;
    /**
     * Starts as the NULL placeholder and is set back to it on exit, so enter can dispose whatever
     * it holds before subscribing again.
     */
    private Subscription robotStateSubscription = Subscription.NULL;
    private final Consumer<RobotState> robotStateConsumer = new RobotStateConsumer();

    /**
     * Order matters here: analogComboChoices must exist before initComponents sizes the combos
     * with it, initComponents creates the widgets that initIOs binds to pins, initHelpIds needs
     * the finished panels, and the presenter gets this view only after every label updateView
     * writes exists.
     */
    @Inject
    RobotIOTab(DisablePinStrategy disablePinStrategy, IOService ioNameService, ViewContext viewContext, ProgramModeHolder programModeService, ToolPresenter toolPresenter, @Source(RobotState.class) Recipe<RobotState> robotStateRecipe) {
        this.disablePinStrategy = disablePinStrategy;
        this.ioNameService = ioNameService;
        fontFactory = viewContext.getFontFactory();
        this.viewContext = viewContext;
        this.robotStateRecipe = robotStateRecipe;
        this.programModeService = programModeService;
        this.toolPresenter = toolPresenter;
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.helpIdAssigner = viewContext.getHelpIdAssigner();

        analogComboChoices = new String[]{this.textResource.current(), this.textResource.voltage()};
        initComponents();
        initIOs();
        initHelpIds();
        toolPresenter.setView(this);
    }

    /**
     * Applies a view model from the tool presenter: picks the IO or COMM card, fills the
     * communication labels, enables each tool output per pin, and sets the domain text and the low
     * and high range labels of both tool analog inputs.
     */
    public void updateView(ToolIOStateViewModel viewModel) {
        CardLayout cardLayout = (CardLayout) toolAnalogInputPanel.getLayout();
        cardLayout.show(toolAnalogInputPanel, viewModel.analogCommEnabled ? TOOL_INPUT_COMM_CARD : TOOL_INPUT_IO_CARD);

        baudRateValueLabel.setText(viewModel.analogCommModel.baudRate);
        parityValueLabel.setText(viewModel.analogCommModel.parity);
        stopBitValueLabel.setText(viewModel.analogCommModel.stopBits);
        rxIdleCharsValueLabel.setText(viewModel.analogCommModel.rxIdleChars);
        txIdleCharsValueLabel.setText(viewModel.analogCommModel.txIdleChars);

        toolOutputs[0].setEnabled(viewModel.digitalOutputModel.pin0Enabled);
        toolOutputs[1].setEnabled(viewModel.digitalOutputModel.pin1Enabled);

        toolAnalogInputDomain[0].setText(domainAsString(viewModel.analogInputModel.domainPin0));
        toolAnalogInputDomain[1].setText(domainAsString(viewModel.analogInputModel.domainPin1));

        initLowAndHighRanges(viewModel.analogInputModel.domainPin0, toolLowRangeLabel0, toolHighRangeLabel0);
        initLowAndHighRanges(viewModel.analogInputModel.domainPin1, toolLowRangeLabel1, toolHighRangeLabel1);

        // Only a changed maximum is applied and logged, so repeated identical view models leave
        // the bar and the log untouched.
        if(currentProgressBar.getMaximum() != viewModel.digitalOutputModel.maximumCurrent) {
            currentProgressBar.setMaximum(viewModel.digitalOutputModel.maximumCurrent);
            Log.info("Changing maximum current: " + viewModel.digitalOutputModel.maximumCurrent);
        }
    }

    /**
     * Turns a domain into its localized text through the text resource.
     */
    private String domainAsString(AnalogDomain analogDomainValue) {
        return textResource.domain(analogDomainValue);
    }

    /**
     * Rebinds every digital widget to the pins currently given by the IO service and refreshes
     * output enablement; it runs at construction, on each enter and whenever an installation is
     * loaded, and each run passes a new ActionListenerImplementation to each widget's
     * addActionListener.
     */
    private void initIOs() {
        initializeDisplayedPins(configurableInputs, ioNameService.getConfigurableDigitalInputPins(), CONFIGURABLE_INPUT_NAME);
        initializeDisplayedPins(configurableOutputs, ioNameService.getConfigurableDigitalOutputPins(), CONFIGURABLE_OUTPUT_NAME);
        updateEnablementOfConfigurableOutputs();

        initializeDisplayedPins(standardInputs, ioNameService.getStandardDigitalInputPins(), DIGITAL_INPUT_NAME);
        initializeDisplayedPins(standardOutputs, ioNameService.getStandardDigitalOutputPins(), DIGITAL_OUTPUT_NAME);
        updateEnablementOfStandardOutputs();

        initializeDisplayedPins(toolInputs, ioNameService.getToolDigitalInputPins(), TOOL_INPUT_NAME);
        initializeDisplayedPins(toolOutputs, ioNameService.getToolDigitalOutputPins(), TOOL_OUTPUT_NAME);
    }

    /**
     * A configurable output is enabled only when its pin is unassigned and its output option
     * allows writing; for output 3 the option looked up is that of signal 15 (3 plus the offset
     * 12).
     */
    private void updateEnablementOfConfigurableOutputs() {
        for (int i = 0; i < configurableOutputs.length; i++) {
            boolean used = !configurableOutputs[i].getPin().isUnassigned();
            configurableOutputs[i].setEnabled(!used && isIoWritableInProgramModeReadOnly(i, 12));
        }
    }

    /**
     * Standard outputs follow the disable strategy per pin; the cast requires every standard
     * output pin to be a ModifiablePin, and updateView redraws the widget after the change.
     */
    private void updateEnablementOfStandardOutputs() {
        for (DigitalNamedIO each : standardOutputs) {
            each.setEnabled(disablePinStrategy.isEnabled((ModifiablePin) each.getPin()));
            each.updateView();
        }
    }

    /**
     * Looks up the output option for ioIndex plus offset and allows writing unless it is DISABLED,
     * or it is OPERATOR_DISABLED while the program mode is ReadOnly; e.g. option 1 in Editable
     * mode returns true, option 1 in ReadOnly mode returns false, option 2 always returns false.
     */
    private boolean isIoWritableInProgramModeReadOnly(int ioIndex, int offset) {
        int options = AbstractPin.getOutputSignalOption(ioIndex + offset);

        if (programModeService.getMode() == ProgramModeHolder.ProgramMode.ReadOnly && options == OPERATOR_DISABLED) {
            return false;
        }
        if (options == DISABLED) {
            return false;
        }
        return true;
    }

    /**
     * Binds widget i to pin i, attaches a listener that sends the widget's state for that pin, and
     * names the widget; ioPins must be at least as long as the widget array or this throws.
     */
    private void initializeDisplayedPins(DigitalNamedIO[] digitalNamedPins, Pin[] ioPins, String name) {
        for (int i = 0; i < digitalNamedPins.length; i++) {
            digitalNamedPins[i].initialize(ioPins[i]);
            digitalNamedPins[i].addActionListener(new ActionListenerImplementation(digitalNamedPins[i], ioPins[i]));
            digitalNamedPins[i].setName(name + '_' + IO_PANEL_SUFFIX + '_' + i);
            digitalNamedPins[i].setNameForLabel(name + '_' + i);
        }
    }

    /**
     * The standard and configurable input panels share one help ID, the two output panels another,
     * and all four domain combos share the domain settings ID.
     */
    private void initHelpIds() {
        helpIdAssigner.assignHelpId(standardInputPanel, "gui:io_digital_inputs");
        helpIdAssigner.assignHelpId(standardOutputPanel, "gui:io_digital_outputs");
        helpIdAssigner.assignHelpId(configurableInputPanel, "gui:io_digital_inputs");
        helpIdAssigner.assignHelpId(configurableOutputPanel, "gui:io_digital_outputs");
        helpIdAssigner.assignHelpId(toolOutputPanel, "gui:io_tool_digital_output");
        helpIdAssigner.assignHelpId(toolDigitalInputPanel, "gui:io_tool_digital_inputs");
        helpIdAssigner.assignHelpId(analogInputPanel, "gui:io_analog_input");
        helpIdAssigner.assignHelpId(analogOutputPanel, "gui:io_analog_output");
        helpIdAssigner.assignHelpId(analogInCombo[0], "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogInCombo[1], "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogOutCombo[0], "gui:iotab_analog_domain_settings");
        helpIdAssigner.assignHelpId(analogOutCombo[1], "gui:iotab_analog_domain_settings");
    }

    @Override
    public String toString() {
        // Text this tab gives as its string form.
        return "I/O";
    }

    /**
     * Refreshes bindings, enablement and names each time the tab is shown, then starts the three
     * live feeds that exit later stops: robot state, installation loads and the tool presenter's
     * monitor.
     */
    @Override
    public void enter(Object arg) {
        super.enter(arg);
        initIOs();
        // initIOs has just set configurable output enablement from pin assignment and signal
        // options; this loop replaces it with the disable strategy's verdict, which lasts until
        // the next robot state reapplies updateEnablementOfConfigurableOutputs.
        for (DigitalNamedIO each : configurableOutputs) {
            ModifiablePin pin = (ModifiablePin) each.getPin();
            each.setEnabled(disablePinStrategy.isEnabled(pin));
            each.updateView();
        }

        {
            // The first analog output panel is editable when the option for signal 10 is 0, or
            // when it is 1 and the program is Editable; e.g. option 1 in ReadOnly mode disables
            // the whole panel, and option 2 disables it in every mode.
            boolean analog0CanBeModified = AbstractPin.getOutputSignalOption(10) < OPERATOR_DISABLED || (AbstractPin.getOutputSignalOption(10) < DISABLED && programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable);
            GuiUtilities.setContainerEnabledRecursive(analogOutput1Panel, analog0CanBeModified);
        }
        {
            // Same rule as above for the second analog output, using the option for signal 11.
            boolean analog1CanBeModified = AbstractPin.getOutputSignalOption(11) < OPERATOR_DISABLED || (AbstractPin.getOutputSignalOption(11) < DISABLED && programModeService.getMode() == ProgramModeHolder.ProgramMode.Editable);
            GuiUtilities.setContainerEnabledRecursive(analogOutput2Panel, analog1CanBeModified);
        }
        // Refreshes the four analog input labels and two analog output labels from display names,
        // which can change with the installation; the service must return at least four analog
        // input pins and two analog output pins.
        for (int i = 0; i < analogInputLabel.length; i++) {
            analogInputLabel[i].setText(ioNameService.getAllAnalogInputPins()[i].getDisplayName());
        }
        for (int i = 0; i < analogOutputLabel.length; i++) {
            analogOutputLabel[i].setText(ioNameService.getStandardAnalogOutputPins()[i].getDisplayName());
        }
        // Disposing the previous subscription first keeps a repeated enter from leaving two
        // consumers attached.
        robotStateSubscription.dispose();
        // The consumer writes Swing widgets directly, so states are requested through
        // executeOnUIThread.
        robotStateSubscription = robotStateRecipe.executeOnUIThread().subscribe(robotStateConsumer);
        // Registered under this tab as the key, which is what exit passes to unregister; each
        // loaded installation rebinds the digital widgets.
        EventNotificationService.register(this, InstallationStateListener.class, new InstallationStateListener.Template() {

            @Override
            public void installationLoaded(Installation i) {
                initIOs();
            }
        });

        // Paired with stopBackgroundMonitor in exit, so the presenter only monitors tool settings
        // while the tab is shown.
        toolPresenter.startBackgroundMonitor();
    }

    /**
     * Reverses every step enter started, so no state, installation event or presenter update
     * reaches the tab while it is hidden.
     */
    @Override
    public Object exit() {
        robotStateSubscription.dispose();
        robotStateSubscription = Subscription.NULL;
        EventNotificationService.unregister(this, InstallationStateListener.class);

        toolPresenter.stopBackgroundMonitor();
        return super.exit();
    }

    /**
     * Shows an analog output's value as text in its domain and moves its slider, unless the user
     * touched the pin within the last 150 ms; with a slider maximum of 1000 and toValue giving
     * 0.5, the slider goes to 500.
     */
    private void updateAnalogValueOutput(long t, double value, byte analogOutputRange, Pin pin, JSlider analogOutSlider, JLabel analogOutputLabel) {
        if (updateOnClick(pin, t)) {
            AnalogDomain domain = AnalogDomain.byId(analogOutputRange);
            analogOutputLabel.setText(domain.toString(value));
            analogOutSlider.setValue((int) (domain.toValue(value) * analogOutSlider.getMaximum()));
        }
    }

    /**
     * Moves the combo to the domain reported by the robot only if it differs and the pin was not
     * changed in the last 150 ms; -1 clears the selection, while values outside -1 to size - 1,
     * such as 2 for a two-entry combo, are ignored.
     */
    private void updateAnalogDomainSelection(long t, byte analogInputRange, Pin pin, JComboBox analogInCombo) {
        if (updateOnClick(pin, t)) {
            if (analogInCombo.getSelectedIndex() != analogInputRange) {
                if ((analogInputRange >= -1) && (analogInputRange < analogInCombo.getModel().getSize())) {
                    // This fires the combo's action listener, which is why RobotStateConsumer
                    // raises robotStateUpdate before getting here.
                    analogInCombo.setSelectedIndex(analogInputRange);
                }

            }
        }
    }

    /**
     * Inputs are in amperes for current and volts for voltage: 0.012 A is within 4 to 20 mA, 10.5
     * V is outside 0 to 10 V, and any other domain counts as out of range.
     */
    private boolean isAnalogInputWithinLimits(AnalogDomain analogDomain, double inputValue) {
        if (analogDomain == AnalogDomain.CURRENT) {
            return inputValue >= 0.004 && inputValue <= 0.020;
        } else if (analogDomain == AnalogDomain.VOLTAGE) {
            return inputValue >= 0d && inputValue <= 10d;
        }
        return false;
    }

    /**
     * Shows an analog input's value in its domain, replacing the text with a bound when the value
     * falls outside the range, e.g. 0.003 A reads "< 4.00 mA" and shows the out-of-range label; a
     * negative voltage keeps its own text but is still flagged.
     */
    private void updateAnalogValueInput(byte inputRange, double inputValue, JProgressBar analogProgress, JLabel outOfRangeLabel) {
        AnalogDomain domain = AnalogDomain.byId(inputRange);

        String inputText = domain.toString(inputValue);
        if (domain == AnalogDomain.CURRENT) {
            if (inputValue < 0.004) {
                inputText = "< 4.00 mA";
            } else if (inputValue > 0.020) {
                inputText = "> 20.00 mA";
            }
        } else if (domain == AnalogDomain.VOLTAGE) {
            if (inputValue > 10) {
                inputText = "> 10.00 V";
            }
        }

        analogProgress.setString(inputText);
        // The bar position is the domain's toValue fraction scaled to the bar maximum, so 0.5 on a
        // bar with maximum 100 gives 50.
        analogProgress.setValue((int) (domain.toValue(inputValue) * analogProgress.getMaximum()));


        outOfRangeLabel.setVisible(!isAnalogInputWithinLimits(domain, inputValue));
    }

    /**
     * Selects each widget from the byte at its pin number, any positive value meaning on, and
     * skips pins the user changed in the last 150 ms.
     */
    private void updateSelection(DigitalNamedIO[] ios, byte[] values, long t) {
        for (DigitalNamedIO io : ios) {
            if (updateOnClick(io.getPin(), t)) {
                io.setSelected(values[io.getPin().getPin()] > 0);
            }
        }
    }

    /**
     * Sets one enabled state for every widget in the group.
     */
    private void updateEnablement(DigitalNamedIO[] ios, boolean enabled) {
        for (DigitalNamedIO each : ios) {
            each.setEnabled(enabled);
        }
    }

    /**
     * Unlike updateSelection, indexes the values by array position and selects a widget only when
     * its byte is exactly 1; pins changed in the last 150 ms are skipped.
     */
    private void updateDigitalOut(DigitalNamedIO[] ios, byte[] values, long t) {
        for (int i = 0; i < ios.length; i++) {
            if (updateOnClick(ios[i].getPin(), t)) {
                ios[i].setSelected(values[i] == 1);
            }
        }
    }

    /**
     * A pin with no recorded click always updates; otherwise it updates only once more than 150 ms
     * have passed, e.g. a click at 1000 blocks a state at 1100 (100 ms) but not one at 1200 (200
     * ms).
     */
    private boolean updateOnClick(Pin pin, long t) {
        Long lastClick = buttonWaitTimer.get(pin);

        if (lastClick != null) {
            return ((t - lastClick) > 150);
        }

        return true;
    }

    /**
     * Maps the mouse x position to a slider value, treating 8 pixels at each end as outside the
     * track; on a 216-pixel slider a click at x = 108 gives (108 - 8) / 200 = 0.5, which is 500 on
     * a maximum of 1000.
     */
    public void analogSliderActionPerformed(JSlider jSlider, MouseEvent evt) {
        int w = jSlider.getWidth();
        int x = evt.getX();
        int min = jSlider.getMinimum();
        int max = jSlider.getMaximum();

        // Positions left of the track or right of it are clamped to 0 and 1, so a press in the
        // margin selects the end value.
        double val = ((double) (x - 8) / (double) (w - 16));
        if (val < 0.0) {
            val = 0.0;
        } else if (val > 1.0) {
            val = 1.0;
        }
        // The result is also clamped to the slider's minimum and maximum, which matters when the
        // minimum is above zero.
        int intVal = (int) (val * jSlider.getMaximum());
        if (intVal < min) {
            intVal = min;
        }
        if (intVal > max) {
            intVal = max;
        }

        jSlider.setValue(intVal);
    }

    /**
     * The order of the two entries defines the combo indices that _4_TO_20_mA and _0_TO_10_VOLT
     * name, and a new model is built for each combo so their selections stay independent.
     */
    public DefaultComboBoxModel createCurrentVoltageComboBoxModel() {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(textResource.current());
        model.addElement(textResource.voltage());
        return model;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // The tool outputs and the current bar and label are created first because
        // initToolOutputPanel places them, and each card border is applied only after its panel
        // exists.
        JPanel mainPanel = new JPanel();
        toolOutputs[0] = createDigitalNamedIO();
        toolOutputs[1] = createDigitalNamedIO();
        currentProgressBar = new JProgressBar();
        currentLabel = new JLabel();

        setLayout(new BorderLayout());

        initConfigurableInputPanel();
        initConfigurableOutputPanel();
        initStandardInputPanel();
        initStandardOutputPanel();
        // Top-row cards use the Top border variants, which leave no gap above, and the right-hand
        // column uses the RightSide variants, which leave no gap on the right.
        createCardTop(textResource.configurableInput(), configurableInputPanel);
        createCardTop(textResource.configurableOutput(), configurableOutputPanel);
        createCardTop(textResource.digitalInput(), standardInputPanel);
        createCardRightSideTop(textResource.digitalOutput(), standardOutputPanel);

        initAnalogInputPanel();

        initToolInputPanels();

        initToolOutputPanel();
        createCard(textResource.analogInput(), analogInputPanel);
        createCard(textResource.toolDigitalInput(), toolDigitalInputPanel);
        createCardRightSide(textResource.toolDigitalOutput(), toolOutputPanel);

        initAnalogOutputPanel();
        createCard(textResource.analogOutput(), analogOutputPanel);
        createCardRightSide(textResource.toolAnalogInput(), toolAnalogInputPanel);

        // Four columns and three rows: the four digital groups on top, analog inputs spanning two
        // columns beside the two tool digital panels, then analog outputs and tool analog inputs
        // each spanning two columns, with the bottom row weighted 2 so it takes twice the spare
        // height.
        mainPanel.setLayout(new GridBagLayout());

        // Each double-brace block is an anonymous GridBagConstraints subclass whose initializer
        // sets the inherited public fields.
        mainPanel.add(configurableInputPanel, new GridBagConstraints() {{
            gridx = 0;
            gridy = 0;
            weightx = 1;
            weighty = 1;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.add(configurableOutputPanel, new GridBagConstraints() {{
            gridx = 1;
            gridy = 0;
            weightx = 1;
            weighty = 1;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.add(standardInputPanel, new GridBagConstraints() {{
            gridx = 2;
            gridy = 0;
            weightx = 1;
            weighty = 1;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.add(standardOutputPanel, new GridBagConstraints() {{
            gridx = 3;
            gridy = 0;
            weightx = 1;
            weighty = 1;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.add(analogInputPanel, new GridBagConstraints() {{
            gridx = 0;
            gridy = 1;
            gridwidth = 2;
            weighty = 1;
            weightx = 2;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.add(toolDigitalInputPanel, new GridBagConstraints() {{
            gridx = 2;
            gridy = 1;
            gridwidth = 1;
            weightx = 1;
            weighty = 1;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.add(toolOutputPanel, new GridBagConstraints() {{
            gridx = 3;
            gridy = 1;
            gridwidth = 1;
            weighty = 1;
            weightx = 1;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.add(analogOutputPanel, new GridBagConstraints() {{
            gridx = 0;
            gridy = 2;
            gridwidth = 2;
            weighty = 2;
            weightx = 2;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.add(toolAnalogInputPanel, new GridBagConstraints() {{
            gridx = 2;
            gridy = 2;
            gridwidth = 2;
            weighty = 2;
            weightx = 2;
            fill = GridBagConstraints.BOTH;
        }});

        mainPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        // Both the grid panel and the tab take the CardPanel background, so the matte gaps of the
        // card borders blend into it.
        mainPanel.setBackground(UIManager.getColor("CardPanel.background"));

        setBackground(UIManager.getColor("CardPanel.background"));
        setBorder(new EmptyBorder(0, 0, 0, 0));
        add(mainPanel, BorderLayout.CENTER);

        setBackground(UIManager.getColor("CardPanel.background"));
    }

    /**
     * The configurable panels are named with the public CONFIGURABLE_* keys, while the standard
     * panels use their localized titles as component names.
     */
    private void initConfigurableInputPanel() {
        configurableInputPanel = new JPanel();
        initDigitalPinPanel(configurableInputPanel, configurableInputs, YELLOW_PANEL_COLOR, CONFIGURABLE_INPUTS);
    }

    private void initConfigurableOutputPanel() {
        configurableOutputPanel = new JPanel();
        initDigitalPinPanel(configurableOutputPanel, configurableOutputs, YELLOW_PANEL_COLOR, CONFIGURABLE_OUTPUTS);
    }

    private void initStandardInputPanel() {
        standardInputPanel = new JPanel();
        initDigitalPinPanel(standardInputPanel, standardInputs, GRAY_PANEL_COLOR, textResource.digitalInput());
    }

    private void initStandardOutputPanel() {
        standardOutputPanel = new JPanel();
        initDigitalPinPanel(standardOutputPanel, standardOutputs, GRAY_PANEL_COLOR, textResource.digitalOutput());
    }

    /**
     * Creates eight widgets and places pins 0 to 3 in column 1, right-aligned with the bullet
     * after the text, and pins 4 to 7 in column 3, left-aligned, both in rows 1 to 4; pin 4 sits
     * beside pin 0 because 4 - 3 = 1 = 0 + 1.
     */
    private void initDigitalPinPanel(JPanel panel, DigitalNamedIO[] pinPanelArray, Color background, String title) {
        for (int i = 0; i < 8; i++) {
            pinPanelArray[i] = createDigitalNamedIO();
        }
        panel.setBackground(background);
        panel.setName(title);
        panel.setLayout(new GridBagLayout());

        for (int i = 0; i < 4; i++) {
            pinPanelArray[i].setBulletAtTheEnd(true);
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = i + 1;
            gridBagConstraints.ipadx = 5;
            gridBagConstraints.ipady = 1;
            gridBagConstraints.anchor = GridBagConstraints.LINE_END;
            panel.add(pinPanelArray[i], gridBagConstraints);
        }
        for (int i = 4; i < 8; i++) {
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 3;
            gridBagConstraints.gridy = i - 3;
            gridBagConstraints.ipady = 1;
            gridBagConstraints.anchor = GridBagConstraints.LINE_START;
            panel.add(pinPanelArray[i], gridBagConstraints);
        }
    }

    /**
     * Lays out the two standard analog inputs, each as a label, a progress bar spanning three
     * columns and a domain combo, with the low range, out-of-range notice and high range on the
     * row below.
     */
    private void initAnalogInputPanel() {
        analogInputPanel = new JPanel();
        analogLowRangeLabel0 = new JLabel();
        analogHighRangeLabel0 = new JLabel();
        analogLowRangeLabel1 = new JLabel();
        analogHighRangeLabel1 = new JLabel();
        for (int i = 0; i < 2; i++) {
            analogProgress[i] = new JProgressBar();
            analogInCombo[i] = new JComboBox();
            analogInputLabel[i] = new JLabel();
        }
        // All four out-of-range labels are made here, including entries 2 and 3 that the tool
        // input card places; they stay hidden until updateAnalogValueInput finds a value out of
        // range.
        for (int i = 0; i < 4; i++) {
            analogInputOutOfRange[i] = new JLabel();
            analogInputOutOfRange[i].setText(textResource.analogInputOutOfRange());
            analogInputOutOfRange[i].setHorizontalAlignment(SwingConstants.CENTER);
            analogInputOutOfRange[i].setVisible(false);
        }

        analogInputPanel.setLayout(new GridBagLayout());
        analogInputPanel.setBackground(GREEN_PANEL_COLOR);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(15, 10, 0, 20);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInputPanel.add(analogInputLabel[0], gridBagConstraints);

        setProgressBarLayout(analogProgress[0]);
        analogProgress[0].setStringPainted(true);
        analogProgress[0].setBackground(GREEN_PANEL_COLOR);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 3;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        analogInputPanel.add(analogProgress[0], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        analogInputPanel.add(analogLowRangeLabel0, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        analogInputPanel.add(analogHighRangeLabel0, gridBagConstraints);

        // The range labels start as current until a robot state or a combo change sets the actual
        // domain.
        initLowAndHighRanges(AnalogDomain.CURRENT, analogLowRangeLabel0, analogHighRangeLabel0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;

        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        analogInputPanel.add(analogInputOutOfRange[0], gridBagConstraints);

        analogInCombo[0].setModel(createCurrentVoltageComboBoxModel());
        // Selecting a domain updates the range labels and, when the change comes from the user,
        // sends the new domain to the controller.
        analogInCombo[0].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogInCombo0ActionPerformed();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(15, 10, 0, 10);
        analogInputPanel.add(analogInCombo[0], gridBagConstraints);

        // Label 0 gets no text here; enter overwrites all four analog input labels with display
        // names from the IO service.
        analogInputLabel[1].setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInputPanel.add(analogInputLabel[1], gridBagConstraints);

        setProgressBarLayout(analogProgress[1]);
        analogProgress[1].setStringPainted(true);
        analogProgress[1].setBackground(GREEN_PANEL_COLOR);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 3;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        analogInputPanel.add(analogProgress[1], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInputPanel.add(analogLowRangeLabel1, gridBagConstraints);
        analogHighRangeLabel1.setHorizontalAlignment(SwingConstants.RIGHT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        analogInputPanel.add(analogHighRangeLabel1, gridBagConstraints);

        initLowAndHighRanges(AnalogDomain.CURRENT, analogLowRangeLabel1, analogHighRangeLabel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);

        analogInputPanel.add(analogInputOutOfRange[1], gridBagConstraints);


        analogInCombo[1].setModel(createCurrentVoltageComboBoxModel());
        analogInCombo[1].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogInCombo1ActionPerformed();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogInputPanel.add(analogInCombo[1], gridBagConstraints);

        // Both combos are sized from the same two choices so they share one width.
        ScriptCard.setComboBoxWidth(analogInCombo[0], analogComboChoices);
        ScriptCard.setComboBoxWidth(analogInCombo[1], analogComboChoices);
    }

    /**
     * Puts the two tool output widgets side by side at the top and the tool current label and bar
     * at the bottom.
     */
    private void initToolOutputPanel() {
        toolOutputPanel = new JPanel();
        toolOutputPanel.setLayout(new BorderLayout());
        JPanel toolDigitalOutputTopPanel = new JPanel();
        JPanel toolDigitalOutputBottomPanel = new JPanel();
        toolDigitalOutputTopPanel.setLayout(new GridLayout(1, 2, 8, 8));
        toolOutputs[0].setBulletAtTheEnd(true);
        toolDigitalOutputTopPanel.add(toolOutputs[0]);
        toolDigitalOutputTopPanel.add(toolOutputs[1]);

        toolDigitalOutputBottomPanel.setLayout(new GridBagLayout());

        currentLabel.setText(textResource.current());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        toolDigitalOutputBottomPanel.add(currentLabel, gridBagConstraints);

        // The bar starts at the default maximum and "0 mA" until the first robot state and tool
        // view model arrive.
        currentProgressBar.setMaximum(DEFAULT_MAXIMUM_CURRENT);
        setProgressBarLayout(currentProgressBar);
        currentProgressBar.setString("0 mA");
        currentProgressBar.setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 40, 10);
        toolDigitalOutputBottomPanel.add(currentProgressBar, gridBagConstraints);

        toolDigitalOutputTopPanel.setBorder(new EmptyBorder(20, 0, 0, 0));
        toolOutputPanel.add(toolDigitalOutputTopPanel, BorderLayout.PAGE_START);
        toolOutputPanel.add(toolDigitalOutputBottomPanel, BorderLayout.PAGE_END);
    }

    /**
     * Builds the tool digital input pair and the tool analog card panel; the IO card holds two
     * analog inputs laid out like the standard ones but with a domain label instead of a combo,
     * and the COMM card holds the serial settings.
     */
    private void initToolInputPanels() {
        analogProgress[2] = new JProgressBar();
        analogProgress[3] = new JProgressBar();
        toolAnalogInputDomain = new JLabel[2];
        toolAnalogInputDomain[0] = new JLabel();
        toolAnalogInputDomain[1] = new JLabel();
        toolHighRangeLabel0 = new JLabel();
        toolLowRangeLabel0 = new JLabel();
        toolHighRangeLabel1 = new JLabel();
        toolLowRangeLabel1 = new JLabel();

        toolInputs[0] = createDigitalNamedIO();
        toolInputs[0].setBulletAtTheEnd(true);
        toolInputs[1] = createDigitalNamedIO();

        toolInputs[0].setBorder(new EmptyBorder(20, 0, 0, 0));
        toolInputs[1].setBorder(new EmptyBorder(20, 0, 0, 0));


        analogInputLabel[2] = new JLabel();
        analogInputLabel[3] = new JLabel();
        toolDigitalInputPanel = new JPanel(new GridLayout(1, 2, 8, 8));
        toolDigitalInputPanel.add(toolInputs[0]);
        toolDigitalInputPanel.add(toolInputs[1]);

        // CardLayout shows one card at a time, and the first card added, the IO card, is visible
        // until updateView chooses.
        toolAnalogInputPanel = new JPanel(new CardLayout());


        JLabel baudRateLabel = new JLabel(textResource.baudRate());
        smallerFont(baudRateLabel);
        JLabel parityLabel = new JLabel(textResource.parity());
        smallerFont(parityLabel);
        JLabel stopBitsLabel = new JLabel(textResource.stopBits());
        smallerFont(stopBitsLabel);
        JLabel rxIdleCharsLabel = new JLabel(textResource.rxIdleChars());
        smallerFont(rxIdleCharsLabel);
        JLabel txIdleChars = new JLabel(textResource.txIdleChars());
        smallerFont(txIdleChars);

        baudRateValueLabel = new JLabel();
        largerBoldFont(baudRateValueLabel);

        parityValueLabel = new JLabel();
        largerBoldFont(parityValueLabel);

        stopBitValueLabel = new JLabel();
        largerBoldFont(stopBitValueLabel);

        rxIdleCharsValueLabel = new JLabel();
        largerBoldFont(rxIdleCharsValueLabel);

        txIdleCharsValueLabel = new JLabel();
        largerBoldFont(txIdleCharsValueLabel);

        // The explanatory text for the communication card comes from the widget factory and is
        // shown in a very small font.
        JLabel descriptionLabel = viewContext.createWidgetFactory().createLabel(textResource.toolCommIOInfo());
        descriptionLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Size.VERY_SMALL));

        // Five rows of name and value pairs, filled in row order; the value labels are written by
        // updateView.
        JPanel toolInputCommPanel = new JPanel(new GridLayout(5, 2));
        toolInputCommPanel.add(baudRateLabel);
        toolInputCommPanel.add(baudRateValueLabel);
        toolInputCommPanel.add(parityLabel);
        toolInputCommPanel.add(parityValueLabel);
        toolInputCommPanel.add(stopBitsLabel);
        toolInputCommPanel.add(stopBitValueLabel);
        toolInputCommPanel.add(rxIdleCharsLabel);
        toolInputCommPanel.add(rxIdleCharsValueLabel);
        toolInputCommPanel.add(txIdleChars);
        toolInputCommPanel.add(txIdleCharsValueLabel);

        JPanel toolInputIOPanel = new JPanel(new GridBagLayout());

        analogInputLabel[2].setText(textResource.analog());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 5);
        toolInputIOPanel.add(analogInputLabel[2], gridBagConstraints);

        setProgressBarLayout(analogProgress[2]);
        analogProgress[2].setStringPainted(true);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        toolInputIOPanel.add(analogProgress[2], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        toolInputIOPanel.add(toolAnalogInputDomain[0], gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        toolInputIOPanel.add(toolLowRangeLabel0, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        toolInputIOPanel.add(toolHighRangeLabel0, gridBagConstraints);

        initLowAndHighRanges(AnalogDomain.CURRENT, toolLowRangeLabel0, toolHighRangeLabel0);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;

        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        toolInputIOPanel.add(analogInputOutOfRange[2], gridBagConstraints);

        analogInputLabel[3].setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 10, 10, 5);
        toolInputIOPanel.add(analogInputLabel[3], gridBagConstraints);

        setProgressBarLayout(analogProgress[3]);
        analogProgress[3].setStringPainted(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(20, 0, 10, 5);
        toolInputIOPanel.add(analogProgress[3], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(20, 0, 10, 10);
        toolInputIOPanel.add(toolAnalogInputDomain[1], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        toolInputIOPanel.add(toolLowRangeLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        toolInputIOPanel.add(toolHighRangeLabel1, gridBagConstraints);

        initLowAndHighRanges(AnalogDomain.CURRENT, toolLowRangeLabel1, toolHighRangeLabel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);

        toolInputIOPanel.add(analogInputOutOfRange[3], gridBagConstraints);

        // These names must match TOOL_INPUT_IO_CARD and TOOL_INPUT_COMM_CARD as used in
        // updateView.
        toolAnalogInputPanel.add(toolInputIOPanel, TOOL_INPUT_IO_CARD);
        toolAnalogInputPanel.add(toolInputCommPanel, TOOL_INPUT_COMM_CARD);
    }

    /**
     * The size step derives from the already bold font but computes the size from the original, so
     * a plain 12-point font becomes bold 14-point.
     */
    private void largerBoldFont(JComponent component) {
        Font font = component.getFont();
        component.setFont(font.deriveFont(font.getStyle() | Font.BOLD));
        component.setFont(component.getFont().deriveFont(font.getSize() + 2f));
    }

    /**
     * Shrinks the component's current font by one point, e.g. 12 to 11.
     */
    private void smallerFont(JComponent component) {
        Font font = component.getFont();
        component.setFont(font.deriveFont(font.getSize() - 1f));
    }

    /**
     * Builds two stacked sub-panels, one per analog output, each with a label, a slider, a value
     * label below it and a domain combo; enter enables or disables each sub-panel as a whole.
     */
    private void initAnalogOutputPanel() {
        analogOutputPanel = new JPanel();
        analogOutput1Panel = new JPanel();
        analogOutSlider[0] = new JSlider();
        analogOutCombo[0] = new JComboBox();
        analogOutputLabel[0] = new JLabel();
        analogOutput2Panel = new JPanel();
        analogOutSlider[1] = new JSlider();
        analogOutCombo[1] = new JComboBox();
        analogOutputLabel[1] = new JLabel();
        analogOutputPanel.setLayout(new GridBagLayout());
        analogOutputPanel.setBackground(GREEN_PANEL_COLOR);
        analogOutput1Panel.setLayout(new GridBagLayout());
        analogOutput1Panel.setBackground(GREEN_PANEL_COLOR);
        analogOutput2Panel.setLayout(new GridBagLayout());
        analogOutput2Panel.setBackground(GREEN_PANEL_COLOR);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(13, 10, 0, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogOutput1Panel.add(analogOutputLabel[0], gridBagConstraints);
        // A maximum of 1000 gives steps of a thousandth; analogSliderMouseEvent sends value
        // divided by maximum, so 250 is sent as 0.25.
        analogOutSlider[0].setMaximum(1000);
        analogOutSlider[0].setName("analog_output_slider_0");
        analogOutSlider[0].setBackground(GREEN_PANEL_COLOR);
        // Press and drag both go to the same handler, so the value follows the pointer while
        // dragging.
        analogOutSlider[0].addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                analogOutSlider0MousePressed(evt);
            }
        });
        analogOutSlider[0].addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent evt) {
                analogOutSlider0MouseDragged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 3;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(11, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogOutput1Panel.add(analogOutSlider[0], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // This text is shown until the first robot state replaces it through
        // updateAnalogValueOutput.
        analogOutputValue[0] = new JLabel("analog_output_value_0");
        analogOutputValue[0].setHorizontalAlignment(SwingConstants.CENTER);
        analogOutput1Panel.add(analogOutputValue[0], gridBagConstraints);

        analogOutCombo[0].setModel(createCurrentVoltageComboBoxModel());
        analogOutCombo[0].setName("analog_output_combo_0");
        analogOutCombo[0].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogOutCombo0ActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(13, 5, 0, 10);
        analogOutput1Panel.add(analogOutCombo[0], gridBagConstraints);

        analogOutputLabel[1].setText(textResource.analog());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(13, 10, 0, 10);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        analogOutput2Panel.add(analogOutputLabel[1], gridBagConstraints);

        analogOutSlider[1].setMaximum(1000);
        analogOutSlider[1].setName("analog_output_slider_1");
        analogOutSlider[1].setBackground(GREEN_PANEL_COLOR);
        analogOutSlider[1].setPaintTicks(true);
        analogOutSlider[1].addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                analogOutSlider1MousePressed(evt);
            }
        });
        analogOutSlider[1].addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseDragged(MouseEvent evt) {
                analogOutSlider1MouseDragged(evt);
            }
        });

        analogOutSlider[1].setBackground(GREEN_PANEL_COLOR);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 3;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(25, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogOutput2Panel.add(analogOutSlider[1], gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        analogOutputValue[1] = new JLabel();
        analogOutputValue[1].setHorizontalAlignment(SwingConstants.CENTER);
        analogOutput2Panel.add(analogOutputValue[1], gridBagConstraints);

        analogOutCombo[1].setModel(createCurrentVoltageComboBoxModel());
        analogOutCombo[1].setName("analog_output_combo_1");
        analogOutCombo[1].addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                analogOutCombo1ActionPerformed();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 0;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(13, 5, 0, 10);
        analogOutput2Panel.add(analogOutCombo[1], gridBagConstraints);

        // The two output sub-panels share the width equally and stack vertically.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        analogOutputPanel.add(analogOutput1Panel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        analogOutputPanel.add(analogOutput2Panel, gridBagConstraints);
        ScriptCard.setComboBoxWidth(analogOutCombo[0], analogComboChoices);
        ScriptCard.setComboBoxWidth(analogOutCombo[1], analogComboChoices);
    }

    private DigitalNamedIO createDigitalNamedIO() {
        return new DigitalNamedIO(fontFactory);
    }

    /**
     * Adds a 5-pixel gap above and to the right of the titled card border, in the CardPanel
     * background colour.
     */
    private void createCard(String title, JPanel mainSettings) {
        mainSettings.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(5, 0, 0, 5, UIManager.getColor("CardPanel.background")), new CardBorder(title)));
    }

    private void createCardTop(String title, JPanel mainSettings) {
        mainSettings.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 5, UIManager.getColor("CardPanel.background")), new CardBorder(title)));
    }

    private void createCardRightSide(String title, JPanel mainSettings) {
        mainSettings.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, UIManager.getColor("CardPanel.background")), new CardBorder(title)));
    }

    private void createCardRightSideTop(String title, JPanel mainSettings) {
        mainSettings.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, UIManager.getColor("CardPanel.background")), new CardBorder(title)));
    }

    /**
     * Fixes the bar height at 16 pixels while a width of 0 leaves the width to the layout's
     * horizontal fill.
     */
    private void setProgressBarLayout(JProgressBar bar) {
        bar.setFont(fontFactory.getRelativeFont(URFontFactory.Size.TINY));
        bar.setMinimumSize(new Dimension(0, 16));
        bar.setPreferredSize(new Dimension(0, 16));
        bar.setMaximumSize(new Dimension(0, 16));
    }

    /**
     * Keeps a selected index of 0 or 1 and otherwise, such as -1 with nothing selected, falls back
     * to the domain the service stores; only user changes are stored and sent, while changes made
     * by a robot state update just the timestamp.
     */
    private void analogOutComboActionPerformed(int i) {
        int idx = analogOutCombo[i].getSelectedIndex();
        switch (idx) {
            case _4_TO_20_mA:
            case _0_TO_10_VOLT: {
                break;
            }
            default: {
                idx = ioNameService.getAnalogOutputDomain(i);
            }
        }
        if (!robotStateUpdate) {
            ioNameService.setAnalogOutputDomain(i, idx);

            ControllerSocketSender.sendSetAnalogOutputDomain(i, idx);
        }

        setAnalogOutputDomainTime[i] = System.currentTimeMillis();
    }

    private void analogOutCombo1ActionPerformed() {
        analogOutComboActionPerformed(1);
    }

    private void analogOutCombo0ActionPerformed() {
        analogOutComboActionPerformed(0);
    }

    /**
     * Forwards the second analog input combo with its own range labels.
     */
    private void analogInCombo1ActionPerformed() {
        analogInChanged(1, analogInCombo[1].getSelectedIndex(), analogLowRangeLabel1, analogHighRangeLabel1);
    }

    /**
     * The range labels always follow the selection; for a user change the range is stored and sent
     * to the controller only when it differs from the last robot state's value, e.g. choosing
     * voltage (1) while the robot reports 1 sends nothing.
     */
    private void analogInChanged(int index, int selectedIndex, JLabel lowRange, JLabel highRange) {
        initLowAndHighRanges(AnalogDomain.byId(selectedIndex), lowRange, highRange);
        if (!robotStateUpdate) {
            ioNameService.setAnalogInputRange(index, selectedIndex);
            if (selectedIndex != robotStateRecipe.lastProvider().get().analogInputRange[index]) {
                Log.info("To Controller: set_standard_analog_input_domain(" + index + ", " + selectedIndex + ")");
                ControllerSocketSender.sendSetAnalogInputDomain(index, selectedIndex);
            }
        }
        // Recording the change time makes updateAnalogDomainSelection leave this combo alone for
        // 150 ms, so a robot state that predates the change cannot flip it back.
        Pin pin = ioNameService.getAllAnalogInputPins()[index];
        buttonWaitTimer.put(pin, System.currentTimeMillis());
    }

    /**
     * Sets the range labels for current or voltage; any other domain leaves both labels as they
     * were.
     */
    private void initLowAndHighRanges(AnalogDomain domain, JLabel lowRange, JLabel highRange) {
        switch (domain) {

            case CURRENT:
                lowRange.setText("4mA");
                highRange.setText("20mA");
                break;
            case VOLTAGE:
                lowRange.setText("0V");
                highRange.setText("10V");
                break;
            default:
                break;
        }
    }

    /**
     * Ignores events while the slider is disabled, which enter arranges through the enclosing
     * output panel; otherwise it moves the slider under the pointer and sends its position as a
     * fraction of the maximum.
     */
    private void analogSliderMouseEvent(MouseEvent evt, int i) {
        if (analogOutSlider[i].isEnabled()) {
            analogSliderActionPerformed(analogOutSlider[i], evt);
            try {
                ControllerSocketSender.sendSetAnalogOut(i, (double) analogOutSlider[i].getValue() / (double) analogOutSlider[i].getMaximum());
            } catch (Exception e) {
                Log.error("Parsing error?", e);
            }
            setAnalogOutTime[i] = System.currentTimeMillis();
        }
    }

    /**
     * A drag is handled exactly like a press at the new position.
     */
    private void analogOutSlider0MouseDragged(MouseEvent evt) {
        analogOutSlider0MousePressed(evt);
    }

    private void analogOutSlider0MousePressed(MouseEvent evt) {
        analogSliderMouseEvent(evt, 0);
    }

    private void analogOutSlider1MouseDragged(MouseEvent evt) {
        analogOutSlider1MousePressed(evt);
    }

    private void analogOutSlider1MousePressed(MouseEvent evt) {
        analogSliderMouseEvent(evt, 1);
    }

    private void analogInCombo0ActionPerformed() {
        analogInChanged(0, analogInCombo[0].getSelectedIndex(), analogLowRangeLabel0, analogHighRangeLabel0);
    }

    /**
     * Applies one robot state through the same consumer the subscription uses, on the calling
     * thread.
     */
    void consumeRobotState(RobotState rs) {
        robotStateConsumer.accept(rs);
    }

    /**
     * Copies a robot state into all widgets, with robotStateUpdate raised for the whole update so
     * that listeners fired by programmatic changes do not send commands.
     */
    private class RobotStateConsumer implements Consumer<RobotState> {

        @Override
        public void accept(RobotState rs) {
            robotStateUpdate = true;
            long t = System.currentTimeMillis();
            Pin[] analogInputPins = ioNameService.getAllAnalogInputPins();
            // All analog inputs get their bar and range flag, but only the first two have domain
            // combos to update.
            for (int i = 0; i < analogInputPins.length; i++) {
                byte analogInputRange = rs.analogInputRange[i];
                updateAnalogValueInput(analogInputRange, rs.analogIn[i], RobotIOTab.this.analogProgress[i], analogInputOutOfRange[i]);
                if (i < 2) {
                    updateAnalogDomainSelection(t, analogInputRange, analogInputPins[i], analogInCombo[i]);
                }
            }
            // The three output groups, the analog output sliders and their domain combos follow
            // the robot's reported values, each skipping pins changed in the last 150 ms.
            updateDigitalOut(standardOutputs, rs.digitalOut, t);
            updateDigitalOut(configurableOutputs, rs.configurableOut, t);
            updateDigitalOut(toolOutputs, rs.toolOut, t);
            Pin[] analogOutputPins = ioNameService.getStandardAnalogOutputPins();
            for (int i = 0; i < analogOutputPins.length; i++) {
                updateAnalogValueOutput(t, rs.analogOut[i], rs.analogOutputDomain[i], analogOutputPins[i], analogOutSlider[i], analogOutputValue[i]);
                updateAnalogDomainSelection(t, rs.analogOutputDomain[i], analogOutputPins[i], analogOutCombo[i]);
            }
            // Inputs can be toggled only when the state is not from a real robot.
            updateEnablement(standardInputs, !rs.real);
            updateEnablement(toolInputs, !rs.real);
            updateEnablement(configurableInputs, !rs.real);
            // Converts the tool current from amperes to mA for both the bar and its text, e.g.
            // 0.25 A gives a value of 250 and the text "250 mA".
            currentProgressBar.setValue((int) (1000 * rs.toolCurrent));
            currentProgressBar.setString("" + decimalFormat.format(1000 * rs.toolCurrent) + " mA");
            // Outputs are set again here by pin number after updateDigitalOut set them by
            // position, so this pass decides the final selection.
            updateSelection(standardInputs, rs.digitalIn, t);
            updateSelection(standardOutputs, rs.digitalOut, t);
            updateSelection(configurableInputs, rs.configurableIn, t);
            updateSelection(configurableOutputs, rs.configurableOut, t);
            updateSelection(toolInputs, rs.toolIn, t);
            updateSelection(toolOutputs, rs.toolOut, t);

            // Output enablement is recomputed on every state, which replaces the disable
            // strategy's verdict that enter applied to the configurable outputs.
            updateEnablementOfConfigurableOutputs();
            updateEnablementOfStandardOutputs();

            robotStateUpdate = false;
        }
    }

    /**
     * Sends a widget's new state for one pin, choosing the command by the pin's type and
     * direction.
     */
    private final class ActionListenerImplementation implements ActionListener {

        private final DigitalNamedIO digitalNamedIO;
        private final Pin pin;

        public ActionListenerImplementation(DigitalNamedIO digitalNamedIO, Pin pin) {
            this.digitalNamedIO = digitalNamedIO;
            this.pin = pin;
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            // Configurable, standard and tool pins each have their own set command; a pin of any
            // other type sends nothing but still records the click time.
            if (pin instanceof ConfigurableIOPin) {
                if (pin.isInput()) {
                    ControllerSocketSender.sendSetConfigurableIn(pin.getPin(), digitalNamedIO.isSelected());
                } else {
                    ControllerSocketSender.sendSetConfigurableOut(pin.getPin(), digitalNamedIO.isSelected());
                }
            } else if (pin instanceof StandardIOPin) {
                if (pin.isInput()) {
                    ControllerSocketSender.sendSetDigitalIn(pin.getPin(), digitalNamedIO.isSelected());
                } else {
                    ControllerSocketSender.sendSetDigitalOut(pin.getPin(), digitalNamedIO.isSelected());
                }
            } else if (pin instanceof ToolIOPin) {
                if (pin.isInput()) {
                    ControllerSocketSender.sendSetToolIn(pin.getPin(), digitalNamedIO.isSelected());
                } else if (robotStateRecipe.lastProvider().get().robotMode.equals(RobotMode.RUNNING)) {
                    ControllerSocketSender.sendSetToolOut(pin.getPin(), digitalNamedIO.isSelected());
                }
            }

            // Remember the click so incoming robot state does not immediately overwrite the new value
            buttonWaitTimer.put(pin, System.currentTimeMillis());
        }

        /**
         * Two listeners are equal when they hold the same widget instance and equal pins; hashing
         * the widget alone stays consistent with this because equal listeners always share the
         * widget.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof ActionListenerImplementation
                && ((ActionListenerImplementation) other).digitalNamedIO == digitalNamedIO
                && ((ActionListenerImplementation) other).pin.equals(pin);
        }

        @Override
        public int hashCode() {
            return digitalNamedIO.hashCode();
        }
    }

    /**
     * Returns the internal array itself, so callers see and can replace the same tool output
     * widgets this tab uses.
     */
    protected DigitalNamedIO[] getToolOutputs() {
        return toolOutputs;
    }
}

/*
 * Shows the installation's input and output signals in two tables, filtered by a signal-type combo
 * box, and lets the user rename the selected signal, pick its input action or its output action at
 * program stop, and set its IO tab control option. A selection in either table clears the other
 * table and then runs updateScreen, which flips the card panels and loads the rename field and
 * action combo boxes from the pin. Listeners on those controls write the user's choice back to the
 * pin. Input and output action changes also send generated script to the controller as a secondary
 * program. Concrete subclasses supply the layout, the column widths, the combo box widths and the
 * program-stop choices.
 */
package com.ur.polyscope.oldio;

import com.ur.lang.StringUtils;
import com.ur.lang.naming.NamingService;
import com.ur.lang.react.Consumer;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.immi.ImmiSignal;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.oldio.pulse.ContinuousPulseInstallationComponent;
import com.ur.polyscope.pin.AbstractRegister;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.GeneralPurposeBooleanRegister;
import com.ur.polyscope.pin.GeneralPurposeFloatRegister;
import com.ur.polyscope.pin.GeneralPurposeIntRegister;
import com.ur.polyscope.pin.InputActionPin;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.OutputActionPin;
import com.ur.polyscope.pin.PinAction;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.iotab.ControllerSocketSender;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.TextProvider;
import com.ur.swing.URFingerDragScrollMouseListener;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.card.CardLayoutUtil;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.text.TextFieldUtils;
import com.ur.swing.text.TextHolder;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.event.EventNotificationService;
import com.ur.util.event.NotificationStrategy;
import com.ur.util.logging.Log;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusSignal;

import gui.program.services.ProgramReferenceService;
import gui.tools.dialogs.input.NameValidationFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Subclasses must create ioFilter, bottomPanel, ioActionCardPanel, ioTabControlCardPanel,
 * highLowCardPanel and renamePanel in addAndLayoutComponents, because the constructor goes
 * straight on to configureComponents, updateScreen and assignHelpIds, which dereference them.
 * addAndLayoutComponents runs from this constructor, before the subclass's own field initializers,
 * so a subclass field it reads is still at its default value.
 */
public abstract class IONamesTab extends CardPanel {

    // Component names
    public static final String IO_FILTER = "ioFilter.IONamesTab";
    public static final String RENAME_IO = "renameIo.IONamesTab";
    public static final String INPUT_IOS = "inputIos.IONamesTab";
    public static final String OUTPUT_IOS = "outputIos.IONamesTab";
    public static final String RESET_NAME = "resetIoName.IONamesTab";
    /**
     * Built from the simple class name, so the value is "showIONamesAction.IONamesTab".
     */
    public static final String SHOW_IO_NAMES_ACTION = "showIONamesAction." + IONamesTab.class.getSimpleName();
    public static final String INPUT_ACTION_LIST = "inputActionList.IONamesTab";
    public static final String OUTPUT_ACTION_LIST = "choiceAtProgramStop.IONamesTab";
    public static final String IO_TAB_CONTROL_OPTIONS = "ioTabControlOptions.IONamesTab";
    /**
     * Index into the signal options model built by generateSignalOptionsComboBoxModel, which holds
     * enabled, manual only and disabled, so 2 is the disabled entry. It is also the modification
     * choice used when a pin has no extended options.
     */
    private static final int DISABLED_CONTROL = 2;
    /**
     * Index 0 is the enabled entry in the same model.
     */
    private static final int ENABLED_CONTROL = 0;

    /**
     * One filter per signal type. populateTableModel looks up the entry for the item selected in
     * ioFilter and keeps only the pins it accepts. The double-brace HashMap is copied into an
     * EnumMap, so lookups run by enum ordinal.
     */
    private final Map<IOService.IOSignalType, Predicate> predicates = new EnumMap<IOService.IOSignalType, Predicate>(new HashMap<IOService.IOSignalType, Predicate>() {
        {
            // ByType accepts any object that is an instance of the given class.
            put(IOService.IOSignalType.ANALOG, new Predicate.ByType(AnalogIOPin.class));
            // These entries match on the pin's value type rather than its class, so registers and
            // pins of the same value type share one filter.
            put(IOService.IOSignalType.Boolean, new ByServiceType(IOServiceType.BOOLEAN));
            put(IOService.IOSignalType.Configurable, new Predicate.ByType(ConfigurableIOPin.class));
            put(IOService.IOSignalType.Float, new ByServiceType(IOServiceType.FLOAT));
            put(IOService.IOSignalType.Integer, new ByServiceType(IOServiceType.INTEGER));
            put(IOService.IOSignalType.DIGITAL, new ByServiceType(IOServiceType.DIGITAL));
            // A pin passes the tool filter if either inner filter accepts it.
            put(IOService.IOSignalType.TOOL, new Disjunction() {{
                addFilter(new Predicate.ByType(ToolIOPin.class));
                addFilter(new Predicate() {
                    @Override
                    public boolean test(Object o) {
                        // toolCommEnabled is read each time the filter is tested, not when it is
                        // built. An AnalogIOPin whose getPin() is 2 therefore shows under the tool
                        // filter while tool communication is off and is hidden once it turns on,
                        // after the subscription in the constructor repopulates the lists.
                        return o instanceof AnalogIOPin && (((AnalogIOPin)o).getPin() == 2 || ((AnalogIOPin)o).getPin() == 3) && !toolCommEnabled;
                    }
                });
            }});
            put(IOService.IOSignalType.MODBUS, new Predicate.ByType(ModbusSignal.class));
            put(IOService.IOSignalType.IMMI, new Predicate.ByType(ImmiSignal.class));
            // Accepts every pin, so both tables show the full input and output lists.
            put(IOService.IOSignalType.ALL, new Predicate.AllowAll());
        }
    });

    /**
     * Records which table's selection listener is running. Clearing one table's selection fires
     * the other table's listener, and this guard stops that nested call from redoing the work.
     */
    private enum Selection {NONE, INPUT, OUTPUT}

    private Selection selectingPinsFrom = Selection.NONE;
    private final IOService ioService;
    private final ProgramReferenceService programReferenceService;
    private final NamingService nameServer;
    protected final ViewComponent continuousPulseView;
    protected final ViewContext viewContext;
    /**
     * True while updateScreen or a reset pushes pin values into the combo boxes. The combo box
     * handlers return early on it, so loading a pin does not write its values back or send script
     * to the controller.
     */
    private boolean initializingPin;
    /**
     * Updated on the UI thread by the ToolCommInfo subscription and read by the tool filter
     * predicate.
     */
    private boolean toolCommEnabled = false;

    /**
     * When false, changes of the filter do not repopulate the IO lists (used while the filter items are being rebuilt).
     */
    protected boolean ioFilterActive = true;
    protected final TextResource textResource;
    protected final com.ur.i18n.TextResource i18nTextResource;
    protected final com.ur.polyscope.pin.internal.TextResource pinTextResource;

    protected final InstallationComponentLookup installationComponentLookup;

    protected JComboBox ioFilter;

    // UI View Components
    // ---------------------------
    protected JPanel bottomPanel;
    protected final JComboBox choiceAtProgramStopComboBox = new JComboBox();
    protected final JLabel choiceAtProgramStopLabel = new JLabel("<PinAction>");
    protected final JComboBox digitalInActionComboBox = new JComboBox();
    protected final JLabel digitalInActionLabel = new JLabel("<PinAction>");
    protected final JTable inputNamesTable = new JTable();
    /**
     * Model of the input table; getSelectedPin reads the selected pin from it by row index.
     */
    protected final IONamesTableModel inputNamesTableModel = new IONamesTableModel();
    protected final JTable outputNamesTable = new JTable();
    protected final IONamesTableModel outputNamesTableModel = new IONamesTableModel();
    // ActionsCard
    protected JPanel ioActionCardPanel;
    protected JPanel highLowCardPanel;
    // Rename Card
    protected final JTextField ioCustomNameTextField = new JTextField();

    protected JPanel ioTabControlCardPanel;
    protected final JLabel renameLabel = new JLabel();
    protected final JButton resetName = new JButton();
    protected JPanel renamePanel;
    protected final JComboBox signalOptionsComboBox = new JComboBox();
    //   SignalOptionsPanel
    protected JLabel signalOptionsLabel;
    /**
     * Shows the selected pin's name, as chosen by getPinName, whenever updateScreen runs with a
     * pin selected.
     */
    protected JLabel selectedPinLabel = new JLabel();

    // -------------------------------

    /**
     * Font factory used for styling components
     */
    protected URFontFactory fontFactory;
    protected final InputPinActionLookupService inputPinActionLookupService;
    private final HelpIdAssigner helpIdAssigner;


    /**
     * Creates new form IONamesTab
     */
    @Inject
    IONamesTab(final InstallationComponentLookup installationComponentLookup,
               final ProgramReferenceService programReferenceService,
               final NamingService nameServer,
               final ViewComponent continuousPulseView,
               @Source(ToolCommInfo.class) final Recipe<ToolCommInfo> toolCommInfoRecipe,
               final ViewContext viewContext,
               final InputPinActionLookupService inputPinActionLookupService,
               final HelpIdAssigner helpIdAssigner) {

        // The text resources and fontFactory must be set before configureIOTables and
        // addAndLayoutComponents run, because the renderer and the labels use them.
        this.installationComponentLookup = installationComponentLookup;
        this.programReferenceService = programReferenceService;
        this.nameServer = nameServer;
        this.continuousPulseView = continuousPulseView;
        this.viewContext = viewContext;
        this.textResource = viewContext.getTextResource(TextResource.class);
        this.i18nTextResource = viewContext.getTextResource(com.ur.i18n.TextResource.class);
        this.pinTextResource = viewContext.getTextResource(com.ur.polyscope.pin.internal.TextResource.class);
        this.inputPinActionLookupService = inputPinActionLookupService;
        this.helpIdAssigner = helpIdAssigner;


        fontFactory = viewContext.getFontFactory();
        // The IO service is resolved once here and reused for every repopulation.
        ioService = installationComponentLookup.getComponent(IOService.class);

        // Created before addAndLayoutComponents so the subclass can place this label in its
        // layout.
        signalOptionsLabel = new JLabel(textResource.signalOptions());

        // Edits made in the continuous pulse editor are stored or removed through
        // UpdateContinuousPulse.
        continuousPulseView.setModifyListener(new UpdateContinuousPulse());

        configureIOTables(inputNamesTable, inputNamesTableModel);
        configureIOTables(outputNamesTable, outputNamesTableModel);

        // Order matters. The layout creates the subclass-owned components, configureComponents
        // attaches the listeners and shows the initial card, and the names and help ids can only
        // be set once the components exist.
        addAndLayoutComponents();
        configureComponents();
        setComponentNames();
        assignHelpIds();

        // distinctUntilChanged repopulates only when the tool communication info actually changes.
        // executeOnUIThread keeps the Swing updates on the UI thread.
        toolCommInfoRecipe.distinctUntilChanged().executeOnUIThread().subscribe(new Consumer<ToolCommInfo>() {
            @Override
            public void accept(final ToolCommInfo toolCommInfo) {
                toolCommEnabled = toolCommInfo.isEnabled();
                populateIOLists();
            }
        });

        // Safety checksum changes are the trigger for adding or removing the IMMI entry in the
        // signal-type filter.
        EventNotificationService.register(this, ActiveSafetyChecksumListener.class, new UpdateImmiChecksumListener(installationComponentLookup));

    }

    /**
     * setup model, renderer and remove grid in the table passed in for IO.
     *
     * @param table     Table that displays all IO of the controller, divided into input and output
     * @param tableMode SwingModle containing all ioSignalType filtered names for each ioSignalType
     */
    private void configureIOTables(JTable table, IONamesTableModel tableMode) {

        // Each table gets its own model, and both are later filled by populateTableModel.
        table.setModel(tableMode);

        table.setDefaultRenderer(Object.class, new IONamesTableCellRenderer(fontFactory));
        table.getColumnModel().setColumnMargin(0);
        table.setShowGrid(false);
        // With a null header, the table shows no column titles even inside a scroll pane.
        table.setTableHeader(null);
        setTableWidths(table);

        // Adds 4 pixels of white on the left and right edges only.
        table.setBorder(BorderFactory.createMatteBorder(0, 4, 0, 4, Color.WHITE));

    }

    protected abstract void setTableWidths(final JTable table);

    /**
     * Populate the table model with the pins that pass the currently selected signal type filter, use single selection
     * and give separator rows a lower height than pin rows.
     *
     * @param tableModel tablemodel mapping to the correct table
     * @param pins       List of pins
     */
    private void populateTableModel(final IONamesTableModel tableModel, final JTable table, final List<Pin<?>> pins) {

        // setPins replaces the model's rows with the pins that pass the current filter, so the
        // displayed rows change on each call.
        tableModel.setPins(CollectionUtils.filter(pins, predicates.get(ioFilter.getSelectedItem())));

        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Separator rows are 12 pixels high and pin rows 24. A row height is only set when it
        // differs, because each setRowHeight call makes the table resize and repaint.
        for (int r = 0; r < tableModel.getRowCount(); r++) {
            if (tableModel.hasSeparatorOnRow(r)) {
                if (table.getRowHeight(r) != 12) {
                    table.setRowHeight(r, 12);
                }
            } else {
                if (table.getRowHeight(r) != 24) {
                    table.setRowHeight(r, 24);
                }
            }
        }
    }

    /**
     * add and layout all componentes to the scree
     */
    protected abstract void addAndLayoutComponents();

    @Override
    public void enter(final Object mode) {
        // The lists are rebuilt every time this card is entered, so name and pin changes made
        // elsewhere show up.
        super.enter(mode);
        populateIOLists();
    }

    protected void populateIOLists() {
        // updateFilter clears ioFilterActive while it removes and re-adds filter items. Each of
        // those changes fires the filter's action listener, and without this guard the lists would
        // repopulate once per item, at times with no filter item selected.
        if (ioFilterActive) {
            populateTableModel(inputNamesTableModel, inputNamesTable, getIONameService().getAllInputs());
            populateTableModel(outputNamesTableModel, outputNamesTable, getIONameService().getAllOutputs());
        }
    }

    /**
     * Sets up the listeners and the name validation of the components.
     */
    private void configureComponents() {

        // The field cannot take keyboard focus; text is entered through the text picker bound
        // below.
        ioCustomNameTextField.setFocusable(false);

        ioCustomNameTextField.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                updateRename();
            }
        });

        // Adapter that lets the text picker read and write the rename field.
        TextHolder textHolder = new TextHolder() {
            public String getText() {
                return ioCustomNameTextField.getText();
            }

            public void setText(final String text) {
                ioCustomNameTextField.setText(text);
            }
        };

        // Empty names are allowed and mean "clear the user-defined name" in updateRename. The
        // selected pin's current user-defined name is passed to the validator as reference text,
        // alongside the naming service that tracks names of Pin type.
        ValidationStrategy validationStrategy = NameValidationFactory.getVariableNameAllowingEmptyValidator(new TextProvider() {
            @Override
            public String getText() {
                return getUserDefinedName(getSelectedPin());
            }
        }, nameServer, Pin.class, i18nTextResource);

        // When the picker applies a value, it goes through the same updateRename path as the
        // field's action event.
        TextFieldUtils.bindTextPicker(ioCustomNameTextField, textHolder, new CompletedListener.Template() {
            @Override
            public void requestApply() {
                updateRename();
            }
        }, validationStrategy);

        // Lets the tables scroll by dragging a finger over them.
        new URFingerDragScrollMouseListener(inputNamesTable);
        new URFingerDragScrollMouseListener(outputNamesTable);

        // Example: a click on an input row sets INPUT and clears the output table. The output
        // listener then fires, sees INPUT and returns. updateScreen runs once, with
        // initializingPin set so the combo box handlers ignore the values it loads.
        inputNamesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {

                if (selectingPinsFrom == Selection.OUTPUT) {
                    return;
                }

                selectingPinsFrom = Selection.INPUT;
                outputNamesTable.clearSelection();
                initializingPin = true;
                updateScreen();
                initializingPin = false;
                selectingPinsFrom = Selection.NONE;
            }
        });

        outputNamesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {

                // Mirror of the input table guard, so a click on an output row clears the input
                // table without a second updateScreen.
                if (selectingPinsFrom == Selection.INPUT) {
                    return;
                }

                selectingPinsFrom = Selection.OUTPUT;
                inputNamesTable.clearSelection();
                initializingPin = true;
                updateScreen();
                initializingPin = false;
                selectingPinsFrom = Selection.NONE;
            }
        });

        // Changing the signal type filter refilters both tables, unless a filter rebuild is in
        // progress.
        ioFilter.addActionListener(new ActionListener() {

            @Override public void actionPerformed(final ActionEvent e) {
                populateIOLists();
            }
        });

        digitalInActionComboBox.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                digitalInActionComboBoxActionPerformed();
            }
        });

        // An ItemListener fires for both the deselected and the selected item, so the handler can
        // run twice per change. It writes the current selected item each time.
        choiceAtProgramStopComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                choiceAtProgramStopComboBoxItemStateChanged();
            }
        });

        signalOptionsComboBox.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent evt) {
                signalOptionsComboBoxItemStateChanged();
            }
        });

        resetName.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                resetNameToDefault();
            }
        });

        // No row is selected yet, so this shows the "select IO" card.
        updateScreen();
    }

    private void updateRename() {

        // Needs a selected pin; it is called from the rename field, which updateRenameField
        // disables when isNameEditable is false.
        Pin selectedPin = getSelectedPin();
        String newName = ioCustomNameTextField.getText();
        // An empty entry clears the user-defined name.
        if (ioCustomNameTextField.getText().isEmpty()) {
            selectedPin.setName("");
        } else {

            // If validation flagged the text, the pin is not changed and the field reverts to the
            // pin's defined name. ensureEmptyString turns a missing name into "".
            if (DisplayMessageFactory.hasError(ioCustomNameTextField)) {
                String oldName = StringUtils.ensureEmptyString(selectedPin.getDefinedName());
                ioCustomNameTextField.setText(oldName);
            } else {
                selectedPin.setName(newName);
                // The field is refilled with the pin's name as the pin now reports it, not with
                // the raw text that was entered.
                ioCustomNameTextField.setText(selectedPin.getName());
            }

        }
        // Both tables are repainted so the new name shows in whichever table holds the pin.
        inputNamesTable.repaint();
        outputNamesTable.repaint();
    }


    private void setComponentNames() {

        ioFilter.setName(IO_FILTER);

        ioCustomNameTextField.setName(RENAME_IO);
        inputNamesTable.setName(INPUT_IOS);
        outputNamesTable.setName(OUTPUT_IOS);
        resetName.setName(RESET_NAME);

        digitalInActionComboBox.setName(INPUT_ACTION_LIST);
        choiceAtProgramStopComboBox.setName(OUTPUT_ACTION_LIST);
        signalOptionsComboBox.setName(IO_TAB_CONTROL_OPTIONS);
    }

    /**
     * The action panel and the IO tab control panel use the same card names, "digitalInCard" or
     * "outputLevelCard", so they always switch together.
     */
    private void flipToCard(String cardName) {
        CardLayoutUtil.flipToCard(ioActionCardPanel, cardName);
        CardLayoutUtil.flipToCard(ioTabControlCardPanel, cardName);
    }

    /**
     * Accepts null: with no selection, isNameEditable is false, so the controls are disabled and
     * the field is empty.
     */
    private void updateRenameField(final Pin selectedPin) {

        ioCustomNameTextField.setEnabled(isNameEditable(selectedPin));
        resetName.setEnabled(isNameEditable(selectedPin));
        renameLabel.setEnabled(isNameEditable(selectedPin));
        ioCustomNameTextField.setText(getUserDefinedName(selectedPin));
        String renameText = textResource.rename();
        // Registers get an extra "to use in programs" note in the rename label.
        if (selectedPin instanceof AbstractRegister) {
            renameText += " (" + textResource.toUseInPrograms() + ")";
        }
        renameLabel.setText(renameText);
    }


    /**
     * This method is invoked when an input ioSignalType ios selected in either the inputNamesTable or outputNamesTable. This method is also called
     * when an input action ioSignalType is selected in the digitalInActionComboBox
     */
    private void inputActionSetup(final Pin selectedPin) {

        // Inputs never show the continuous pulse editor.
        CardLayoutUtil.flipToCard(highLowCardPanel, "emptyCard");
        // Enabled only for an input action pin whose current action is a DefaultInputPinAction.
        // Configurable and tool pins must also be unassigned.
        boolean enabled = IONamesTabHelperFunctions.isInputActionPin(selectedPin) && ((InputActionPin)selectedPin).getIOPinAction() instanceof DefaultInputPinAction;

        if (selectedPin instanceof ConfigurableIOPin) {
            enabled = enabled && selectedPin.isUnassigned();
        }

        if (selectedPin instanceof ToolIOPin) {
            enabled = enabled && selectedPin.isUnassigned();
        }

        // For Modbus signals the earlier checks are replaced: the combo box is enabled exactly
        // when the signal is a digital input.
        if (selectedPin instanceof ModbusSignal) {

            final ModbusSignal modbusSignal = (ModbusSignal)selectedPin;
            enabled = (modbusSignal.getModbusType() == ModbusType.DIGITAL_INPUT);

        }

        // When disabled, the combo box shows the "none" action instead of the pin's own.
        PinAction action = DefaultInputPinAction.INPUT_PIN_ACTION_NONE;
        if (enabled) {
            InputActionPin pin = (InputActionPin)selectedPin;
            action = pin.getIOPinAction();
        }

        // The combo box holds InputPinAction items, so the wrapped input action is selected rather
        // than the PinAction itself.
        digitalInActionComboBox.setSelectedItem(((DefaultInputPinAction)action).getInputPinAction());
        digitalInActionComboBox.setEnabled(enabled);
        digitalInActionLabel.setEnabled(enabled);
        updateWidthOfActionComboBox(digitalInActionComboBox);
    }


    /**
     * This method is invoked when an output ioSignalType ios selected in either the inputNamesTable or outputNamesTable.
     */
    protected void outputActionSetup(final Pin selectedElement) {

        // Starts with NONE as the only item; populateChoiceAtProgramStopComboBox adds the rest
        // only for pins with extended options.
        choiceAtProgramStopComboBox.removeAllItems();
        choiceAtProgramStopComboBox.addItem(OutputPinAction.NONE);
        OutputPinAction action = OutputPinAction.NONE;
        boolean enabled = IONamesTabHelperFunctions.hasExtendedOptions(selectedElement);
        int modificationChoice = DISABLED_CONTROL;

        // Only pins with extended options are treated as ModifiablePin, and only they get their
        // own renderer, modification choice and stored action.
        if (enabled) {
            ModifiablePin modifiableElement = (ModifiablePin)selectedElement;
            modificationChoice = modifiableElement.getModificationChoice();
            populateChoiceAtProgramStopComboBox(selectedElement);

            choiceAtProgramStopComboBox.setRenderer(new OutputPinActionListCellRenderer(pinTextResource, selectedElement.getValueType()));
            action = modifiableElement.getOutputAction();
        }

        // If the pin's stored action is not among the items the subclass offered, NONE is shown
        // instead and the combo box is disabled.
        if (selectionOutsideOfBounds(action)) {
            action = OutputPinAction.NONE;
            enabled = false;
        }

        // Gets the pulse for the selected output row and shows it in the pulse editor. It does
        // this in both branches; the only difference is that a pin reference the installation does
        // not yet hold is logged as a warning.
        if (action == OutputPinAction.CONTINUOUS_PULSE) {
            PinReference pinReference = programReferenceService.getPinReference(outputNamesTableModel.getPinAt(outputNamesTable.getSelectedRow()));
            final ContinuousPulseInstallationComponent installationComponent = installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class);
            if (installationComponent.containsPinReference(pinReference)) {
                DomainComponent pulse = installationComponent.getContinuousPulse(pinReference);
                continuousPulseView.setDomain(pulse);
            } else {
                DomainComponent pulse = installationComponent.getContinuousPulse(pinReference);
                continuousPulseView.setDomain(pulse);
                Log.warning("Continuous Pulse definition missing");
            }
            CardLayoutUtil.flipToCard(highLowCardPanel, "continuousPulseCard");
        } else {
            CardLayoutUtil.flipToCard(highLowCardPanel, "emptyCard");
        }

        // Done before the program-stop selection is set, so the signal options reflect the pin's
        // stored action.
        updateSignalOptionsComboBox(modificationChoice, selectedElement);

        // When this runs from a selection listener or from resetNameToDefault, initializingPin is
        // true, so the item listener does not write this value back to the pin.
        choiceAtProgramStopComboBox.setSelectedItem(action);
        choiceAtProgramStopComboBox.setEnabled(enabled);
        choiceAtProgramStopLabel.setEnabled(enabled);
        updateWidthOfActionComboBox(choiceAtProgramStopComboBox);
    }

    /**
     * Digital and boolean value types are the two that this check treats as able to take a pulse
     * action.
     */
    protected boolean doesPinSupportPulseAction(final Pin<?> selectedPin) {
        return selectedPin.getValueType() == IOServiceType.DIGITAL || selectedPin.getValueType() == IOServiceType.BOOLEAN;
    }

    protected abstract void populateChoiceAtProgramStopComboBox(Pin<?> selectedPin);

    /**
     * The option is disabled and forced to the disabled entry when the pin has an output action
     * other than NONE, or when isAvailableOnIoTab rejects it. Example: an output set to
     * CONTINUOUS_PULSE shows index 2, whatever its stored modification choice is.
     */
    private void updateSignalOptionsComboBox(final int modificationChoice, final Pin selectedElement) {
        OutputPinAction action = OutputPinAction.NONE;
        if (selectedElement instanceof OutputActionPin) {
            action = ((OutputActionPin)selectedElement).getOutputAction();
        }
        if (action != OutputPinAction.NONE || !isAvailableOnIoTab(selectedElement)) {
            signalOptionsLabel.setEnabled(false);
            signalOptionsComboBox.setEnabled(false);
            signalOptionsComboBox.setSelectedIndex(DISABLED_CONTROL);
        } else {
            signalOptionsLabel.setEnabled(true);
            signalOptionsComboBox.setEnabled(true);
            // Shows the pin's stored choice. When called from the program-stop handler with
            // ENABLED_CONTROL, initializingPin is false, so a changed index fires the signal
            // options listener, which then stores 0 on the pin.
            signalOptionsComboBox.setSelectedIndex(modificationChoice);
        }
    }

    private boolean selectionOutsideOfBounds(final OutputPinAction action) {
        // getIndexOf returns -1 when the action is not an item of the model.
        return ((DefaultComboBoxModel)choiceAtProgramStopComboBox.getModel()).getIndexOf(action) == -1;
    }

    private static boolean isAvailableOnIoTab(final Pin element) {
        // Safety output configurable pins and all three general purpose register types are
        // rejected.
        boolean result = !(element instanceof ConfigurableIOPin) || !(((ConfigurableIOPin)element).isSafetyOutputPin());
        result &= !((element instanceof GeneralPurposeBooleanRegister) || (element instanceof GeneralPurposeFloatRegister) || (element instanceof
                GeneralPurposeIntRegister));
        return result;
    }

    protected abstract void updateWidthOfActionComboBox(final JComboBox jcb);

    private void updateScreen() {
        Pin selectedPin = getSelectedPin();
        updateRenameField(selectedPin);

        // With no selection, the bottom panel shows the "select IO" card and the action setup is
        // skipped.
        String bottomCardType = "selectIOCard";
        if (selectedPin != null) {

            selectedPinLabel.setText(getPinName(selectedPin));
            bottomCardType = "actionsCard";
            String actionCardType;
            // The pin's direction decides which card is shown and which setup runs; both flip
            // highLowCardPanel.
            if (selectedPin.isInput()) {
                actionCardType = "digitalInCard";
                inputActionSetup(selectedPin);
            } else {
                actionCardType = "outputLevelCard";
                outputActionSetup(selectedPin);
            }
            flipToCard(actionCardType);
        }
        CardLayoutUtil.flipToCard(this.bottomPanel, bottomCardType);

        this.repaint();
    }

    protected String getPinName(final Pin<?> selectedPin) {
        // The pin itself decides whether its display name or its default name is shown.
        return selectedPin.useDisplayNameOverDefaultName() ? selectedPin.getDisplayName() : selectedPin.getDefaultName();
    }

    private String getUserDefinedName(final Pin selectedPin) {
        // Pins that cannot be renamed show an empty field even if they have a defined name.
        return isNameEditable(selectedPin) ? StringUtils.ensureEmptyString(selectedPin.getDefinedName()) : "";
    }


    private void assignHelpIds() {
        helpIdAssigner.assignHelpId(this, "gui:installation_iosetup");
        helpIdAssigner.assignHelpId(ioFilter, "gui:installation_io_signal_type_filtering");
        helpIdAssigner.assignHelpId(renamePanel, "gui:installation_assign_user_defined_names");
        helpIdAssigner.assignHelpId(ioTabControlCardPanel, "gui:installation_io_actions_and_io_tab_control");
        helpIdAssigner.assignHelpId(ioActionCardPanel, "gui:installation_io_actions_and_io_tab_control");
    }


    private IOService getIONameService() {
        return ioService;
    }

    /**
     * The order of these three entries is relied on: indices 0, 1 and 2 are stored as the pin's
     * modification choice, and ENABLED_CONTROL and DISABLED_CONTROL refer to them.
     */
    public DefaultComboBoxModel generateSignalOptionsComboBoxModel() {

        DefaultComboBoxModel cbModel = new DefaultComboBoxModel();

        cbModel.addElement(textResource.enabled());
        cbModel.addElement(textResource.operationalModeManualOnly());
        cbModel.addElement(textResource.disabled());

        return cbModel;
    }

    private Pin getSelectedPin() {

        // The input table wins if it has a selection; otherwise the pin comes from the output
        // table's selected row. The selection listeners keep at most one table selected.
        return inputNamesTable.getSelectedRow() > -1 ? inputNamesTableModel.getPinAt(inputNamesTable.getSelectedRow()) :
                outputNamesTableModel.getPinAt(outputNamesTable.getSelectedRow());
    }

    private void resetNameToDefault() {

        Pin selectedElement = getSelectedPin();
        // An empty name clears the user-defined name, the same as clearing the rename field.
        selectedElement.setName("");

        // Set so that reloading the controls does not fire the action handlers.
        initializingPin = true;
        updateScreen();
        initializingPin = false;
    }

    private void digitalInActionComboBoxActionPerformed() {

        // Ignores changes made while a pin is being loaded into the controls.
        if (initializingPin) {
            return;
        }

        Pin element = getSelectedPin();
        if (IONamesTabHelperFunctions.isInputActionPin(element)) {
            InputActionPin inputActionPin = (InputActionPin)element;
            InputPinAction choice = (InputPinAction)digitalInActionComboBox.getSelectedItem();
            // The lookup service turns the chosen InputPinAction into the PinAction stored on the
            // pin. The generated script is then sent at once as a secondary program, so the
            // controller applies the new action without a program run.
            inputActionPin.setIOPinAction(inputPinActionLookupService.getPinAction(choice));
            String script = inputActionPin.generateInputActionScriptCode();
            ControllerSocketSender.sendAsSecondaryProgram(script);
        }

        // Refreshes the controls to match the pin after the change.
        updateScreen();
    }

    private void signalOptionsComboBoxItemStateChanged() {
        if (initializingPin) {
            return;
        }

        Pin selected = getSelectedPin();
        if (selected instanceof ModifiablePin) {
            ((ModifiablePin)selected).setModificationChoice(signalOptionsComboBox.getSelectedIndex());
        }

        inputNamesTable.repaint();
        outputNamesTable.repaint();
    }

    private void choiceAtProgramStopComboBoxItemStateChanged() {

        if (initializingPin) {
            return;
        }

        final Pin selected = getSelectedPin();

        if (selected instanceof OutputActionPin) {
            // Stores the choice on the pin and sends the resulting run-state script to the
            // controller straight away.
            OutputPinAction choice = (OutputPinAction)choiceAtProgramStopComboBox.getSelectedItem();
            OutputActionPin pin = (OutputActionPin)selected;

            pin.setOutputAction(choice);
            String runstateDependentChoice = pin.generateRunstateDependentChoice();
            ControllerSocketSender.sendAsSecondaryProgram(runstateDependentChoice);

            PinReference pinReference = programReferenceService.getPinReference(selected);
            // Choosing continuous pulse opens the pulse editor with the pin's pulse. Any other
            // choice removes whatever pulse is stored for this pin's reference.
            if (choice == OutputPinAction.CONTINUOUS_PULSE) {

                CardLayoutUtil.flipToCard(highLowCardPanel, "continuousPulseCard");
                final ContinuousPulseInstallationComponent installationComponent = installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class);
                DomainComponent pulse = installationComponent.getContinuousPulse(pinReference);
                continuousPulseView.setDomain(pulse);

            } else {

                CardLayoutUtil.flipToCard(highLowCardPanel, "emptyCard");
                final ContinuousPulseInstallationComponent installationComponent = installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class);
                installationComponent.removeContinuousPulse(pinReference);

            }
        }

        // Passes ENABLED_CONTROL, but updateSignalOptionsComboBox still forces the disabled entry
        // when the new action is not NONE.
        updateSignalOptionsComboBox(ENABLED_CONTROL, selected);
        // The rename controls are refreshed here because, unlike updateScreen, this handler does
        // not reload the whole screen.
        ioCustomNameTextField.setEnabled(isNameEditable(getSelectedPin()));
        resetName.setEnabled(isNameEditable(getSelectedPin()));
        renameLabel.setEnabled(isNameEditable(getSelectedPin()));
        ioCustomNameTextField.setText(getUserDefinedName(getSelectedPin()));

        inputNamesTable.repaint();
        outputNamesTable.repaint();
    }

    /**
     * Modbus and IMMI signals can never be renamed. Configurable pins can be renamed only while
     * unassigned, and tool pins only while unassigned and not a powered pin. Any other non-null
     * pin can be renamed, and null returns false.
     */
    protected boolean isNameEditable(final Pin selectedElement) {

        if (selectedElement instanceof ModbusSignal || selectedElement instanceof ImmiSignal) {
            return false;
        }

        if (selectedElement instanceof ConfigurableIOPin) {
            return selectedElement.isUnassigned();
        }

        if (selectedElement instanceof ToolIOPin) {
            return selectedElement.isUnassigned() && !((ToolIOPin)selectedElement).isPoweredPin();
        }
        return selectedElement != null;
    }

    protected void updateFilter(final boolean immiEnabled) {

        // Turned off during the rebuild so each removeAllItems and addItem event does not
        // repopulate the tables; the tables are repopulated once at the end.
        ioFilterActive = false;
        ioFilter.removeAllItems();
        // Every signal type is offered except IMMI, which is added only when immiEnabled is true.
        final List<IOService.IOSignalType> filteredValues = CollectionUtils.filter(IOService.IOSignalType.values(), new ImmiPredicate(immiEnabled));
        for (final IOService.IOSignalType value : filteredValues) {
            ioFilter.addItem(value);
        }
        ioFilterActive = true;
        populateIOLists();
    }

    private class UpdateImmiChecksumListener implements ActiveSafetyChecksumListener {

        private final InstallationComponentLookup installationLookupService;
        /**
         * Starts false, so the filter is only rebuilt once IMMI is seen as present and enabled,
         * and again whenever that changes.
         */
        private boolean immiPresentAndEnabled;

        public UpdateImmiChecksumListener(final InstallationComponentLookup installationLookupService) {
            this.installationLookupService = installationLookupService;
        }

        @Override
        public void activeSafetyChecksumChanged(final ActiveSafetyChecksumEvent e) {

            Immi immi = installationLookupService.getComponent(Immi.class);
            boolean oldImmiPresentAndEnabled = immiPresentAndEnabled;
            // A missing IMMI component counts as disabled.
            immiPresentAndEnabled = immi != null && immi.isEnabled();
            if (oldImmiPresentAndEnabled != immiPresentAndEnabled) {
                updateFilter(immiPresentAndEnabled);
            }
        }
    }

    protected static class InputPinActionCellRenderer extends DefaultComboBoxRenderer {

        private final com.ur.polyscope.pin.internal.TextResource textResource;

        public InputPinActionCellRenderer(com.ur.polyscope.pin.internal.TextResource textResource) {

            this.textResource = textResource;
        }

        @Override
        public Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {

            // Expects InputPinAction values and renders their localized name in place of the
            // object.
            String s = ((InputPinAction)value).getLocalizedName(textResource);
            return super.getListCellRendererComponent(list, s, index, isSelected, cellHasFocus);
        }
    }

    protected class UpdateContinuousPulse implements ViewComponent.ModifyListener {

        @Override
        public void onModified(final DomainComponent pulse) {
            // The pulse is stored only while the program-stop combo box is set to continuous
            // pulse; otherwise it is removed. Either way, installation listeners are then told the
            // installation was modified.
            if (choiceAtProgramStopComboBox.getSelectedItem() == OutputPinAction.CONTINUOUS_PULSE) {
                installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class).setContinuousPulsePin(pulse);
                Log.info("Continuous Pulse added: " + pulse);
            } else {
                installationComponentLookup.getComponent(ContinuousPulseInstallationComponent.class).removeContinuousPulse(pulse);
                Log.info("Continuous Pulse removed: " + pulse);
            }
            EventNotificationService.notify(InstallationStateListener.class, new NotificationStrategy<InstallationStateListener>() {

                @Override
                public void notify(final InstallationStateListener installationStateListener) {
                    installationStateListener.installationModified();
                }
            });
        }


    }

    private static class ByServiceType implements Predicate {
        private final IOServiceType serviceType;

        public ByServiceType(final IOServiceType serviceType) {
            this.serviceType = serviceType;
        }

        @Override
        public boolean test(final Object o) {
            // Objects that are not pins never pass, so non-pin entries are dropped under these
            // filters.
            if (o instanceof Pin) {
                Pin pin = (Pin)o;
                return serviceType == pin.getValueType();
            }
            return false;
        }
    }

    static class ImmiPredicate implements Predicate<IOService.IOSignalType> {
        private boolean immiEnabled;

        public ImmiPredicate(final boolean immiEnabled) {
            this.immiEnabled = immiEnabled;
        }

        @Override
        public boolean test(final IOService.IOSignalType ioSignalType) {
            // Passes every type except IMMI, which passes only when immiEnabled is true.
            return ioSignalType != IOService.IOSignalType.IMMI || immiEnabled;
        }
    }
}

/*
 * Lays out the Swing I/O names tab on top of the state and behaviour it inherits. The layout has a
 * header with a signal-type filter combo box, two scrolled tables side by side for input and
 * output names, and a bottom card panel. The bottom panel switches between an actions card and a
 * "select I/O" prompt. The actions card stacks the selected-pin label, a rename row and an action
 * row, and several parts are card panels keyed by shared names. Between enter and exit, an
 * installation-loaded listener refreshes the I/O lists.
 */
package com.ur.polyscope.oldio;

import com.ur.lang.naming.NamingService;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.pin.ModifiablePin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.DefaultComboBoxRenderer;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.util.event.EventNotificationService;

import gui.program.services.ProgramReferenceService;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class IONamesTabImpl extends IONamesTab {

    /**
     * Pixel sizes. The action combo box is 31 pixels high and at least 327 wide. MARGIN is used as
     * the gap between the two tables, the inset under each table title and the width slack of the
     * combo box. FRAME_MARGIN pads the list panel and the bottom panel.
     */
    private static final int INPUT_BOX_HEIGHT = 31;
    private static final int INPUT_BOX_WIDTH = 327;
    private static final int MARGIN = 7;
    private static final int FRAME_MARGIN = 14;

    /**
     * Passes every injected dependency unchanged to the superclass and keeps no state of its own.
     */
    @Inject
    public IONamesTabImpl(InstallationComponentLookup installationComponentLookup,
                          ProgramReferenceService programReferenceService,
                          NamingService nameServer,
                          @Named("continuous-pulse") ViewComponent continuousPulseView,
                          @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
                          ViewContext context,
                          InputPinActionLookupService inputPinActionLookupService, HelpIdAssigner helpIdAssigner) {
        super(installationComponentLookup, programReferenceService, nameServer, continuousPulseView,
                toolCommInfoRecipe, context, inputPinActionLookupService, helpIdAssigner);
    }

    @Override
    public void enter(Object m) {
        super.enter(m);
        // Registered after super.enter, so the listener is live only while the tab is entered.
        // Each loaded installation triggers populateIOLists, so the tables follow installation
        // changes.
        EventNotificationService.register(this, InstallationStateListener.class,
                new InstallationStateListener.Template() {
                    @Override
                    public void installationLoaded(Installation installation) {
                        populateIOLists();
                    }
                });
    }

    @Override
    public Object exit() {
        // Unregisters by this instance and listener type, which pairs with the registration in
        // enter. The listener is removed before the superclass exit runs.
        EventNotificationService.unregister(this, InstallationStateListener.class);
        return super.exit();
    }

    @Override
    protected void setTableWidths(JTable table) {
        // Columns 0 and 1 are fixed at 30 and 75 pixels because their min and max widths are
        // equal. Columns 2 and 3 get only preferred widths, so they absorb any resizing. The table
        // needs at least four columns, or getColumn throws.
        table.getColumnModel().getColumn(0).setMaxWidth(30);
        table.getColumnModel().getColumn(0).setMinWidth(30);
        table.getColumnModel().getColumn(1).setMaxWidth(75);
        table.getColumnModel().getColumn(1).setMinWidth(75);
        table.getColumnModel().getColumn(2).setPreferredWidth(175);
        table.getColumnModel().getColumn(3).setPreferredWidth(150);
    }

    @Override
    protected void addAndLayoutComponents() {
        // Header goes north, the tables fill the centre and the bottom card panel goes south.
        setLayout(new BorderLayout());
        add(buildHeaderPanel(), BorderLayout.NORTH);
        add(buildIOListPanel(), BorderLayout.CENTER);
        // Kept in the inherited bottomPanel field so its actionsCard and selectIOCard can be
        // switched later.
        bottomPanel = buildBottomPanel();
        add(bottomPanel, BorderLayout.SOUTH);
    }

    @Override
    protected void updateWidthOfActionComboBox(JComboBox comboBox) {
        // Computed from the preferred width before it is changed below. For example, preferred 400
        // gives a maximum of 407, and preferred 200 gives the floor of 327.
        int maxWidth = Math.max(INPUT_BOX_WIDTH, comboBox.getPreferredSize().width + MARGIN);
        // Keeps the current preferred width and forces only the height to 31.
        comboBox.setPreferredSize(new Dimension(comboBox.getPreferredSize().width, INPUT_BOX_HEIGHT));
        comboBox.setMaximumSize(new Dimension(maxWidth, INPUT_BOX_HEIGHT));
        comboBox.setMinimumSize(new Dimension(INPUT_BOX_WIDTH, INPUT_BOX_HEIGHT));
    }

    @Override
    protected void populateChoiceAtProgramStopComboBox(Pin<?> selectedPin) {
        // The cast throws ClassCastException for a pin that is not a ModifiablePin. Items are
        // appended; this method does not clear the combo box.
        ModifiablePin pin = (ModifiablePin) selectedPin;
        // Low and high on stop are offered for every pin.
        choiceAtProgramStopComboBox.addItem(OutputPinAction.LOW_WHEN_PROGRAM_STOPPED);
        choiceAtProgramStopComboBox.addItem(OutputPinAction.HIGH_WHEN_PROGRAM_STOPPED);
        // The three program-state options appear only when the pin reports support for them. A
        // tool pin that also supports pulses therefore gets 2 + 3 + 1 = 6 entries.
        if (pin.isProgramStateModeSupported()) {
            choiceAtProgramStopComboBox.addItem(OutputPinAction.PROGRAM_RUNNING);
            choiceAtProgramStopComboBox.addItem(OutputPinAction.LOW_WHEN_PROGRAM_ABORTED);
            choiceAtProgramStopComboBox.addItem(OutputPinAction.LOW_WHEN_PROGRAM_ABORTED_HIGH_WHEN_NOT);
        }
        if (doesPinSupportPulseAction(selectedPin)){
            choiceAtProgramStopComboBox.addItem(OutputPinAction.CONTINUOUS_PULSE);
        }

        // The drive-power indicator options are left out for tool I/O pins.
        if (!(pin instanceof ToolIOPin)) {
            choiceAtProgramStopComboBox.addItem(OutputPinAction.DRIVE_POWER_INDICATOR);
            choiceAtProgramStopComboBox.addItem(OutputPinAction.DRIVE_POWER_INDICATOR_HIGH_WHEN_NOT);
        }
    }

    private JPanel buildInputIOAction() {
        digitalInActionLabel.setText(textResource.action());
        // Offers every InputPinAction constant in declaration order, and the renderer draws their
        // labels from pinTextResource.
        digitalInActionComboBox.setModel(new DefaultComboBoxModel<>(InputPinAction.values()));
        digitalInActionComboBox.setRenderer(new InputPinActionCellRenderer(pinTextResource));

        return viewContext.createFormBuilder()
                .label(digitalInActionLabel, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .component(digitalInActionComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .getPanel();
    }

    private JPanel buildOutputIOAction() {
        // The combo box gets no items here; populateChoiceAtProgramStopComboBox fills it per
        // selected pin.
        choiceAtProgramStopLabel.setText(textResource.actionInProgram());
        return viewContext.createFormBuilder()
                .label(choiceAtProgramStopLabel, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .component(choiceAtProgramStopComboBox, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .getPanel();
    }

    private JPanel buildIOTabControl() {
        // Model comes from the inherited generateSignalOptionsComboBoxModel.
        signalOptionsComboBox.setModel(generateSignalOptionsComboBoxModel());
        return viewContext.createFormBuilder()
                .label(signalOptionsLabel, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .component(signalOptionsComboBox, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .getPanel();
    }

    private JPanel buildSelectIO() {
        return viewContext.createFormBuilder()
                .label(new JLabel(textResource.selectIo()), FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .getPanel();
    }

    private JPanel buildRenamePanel() {
        // The field starts with the "new name" text rather than empty.
        ioCustomNameTextField.setText(textResource.newName());
        resetName.setText(textResource.clearName());
        return viewContext.createFormBuilder()
                .label(renameLabel, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .component(ioCustomNameTextField, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(resetName, FormBuilder.PanelConstraints.INDENT)
                .end()
                .getPanel();
    }

    /**
     * CardLayout shows the first card added, so outputLevelCard is visible at first. The three
     * card names match those in buildIOTabControlCardPanel, so both panels can be flipped to the
     * same name together. Switching code must use these exact strings.
     */
    private JPanel buildIOActionCardPanel() {
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new CardLayout());
        jPanel.add(buildOutputIOAction(), "outputLevelCard");
        jPanel.add(new JPanel(), "emptyCard");
        jPanel.add(buildInputIOAction(), "digitalInCard");
        return jPanel;
    }

    private JPanel buildContinuousPulseCardPanel() {
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new CardLayout());
        // Shows the injected continuous-pulse view until emptyCard is selected.
        jPanel.add(buildHighLowPanel(), "continuousPulseCard");
        jPanel.add(new JPanel(), "emptyCard");
        return jPanel;
    }

    private JPanel buildIOTabControlCardPanel() {
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new CardLayout());
        // Only outputLevelCard has content; emptyCard and digitalInCard are blank panels that hide
        // the signal options.
        jPanel.add(buildIOTabControl(), "outputLevelCard");
        jPanel.add(new JPanel(), "emptyCard");
        jPanel.add(new JPanel(), "digitalInCard");
        return jPanel;
    }

    private JPanel buildSelectedIOPanel() {
        JPanel selectedIOPanel = new JPanel();
        selectedIOPanel.setLayout(new BoxLayout(selectedIOPanel, BoxLayout.X_AXIS));
        selectedIOPanel.add(new JLabel(textResource.selectedIO()));
        selectedIOPanel.add(Box.createHorizontalStrut(30));
        selectedIOPanel.add(selectedPinLabel);
        selectedIOPanel.setBorder(new EmptyBorder(0, 16, 0, 10));
        return selectedIOPanel;
    }

    private JPanel buildBottomActionsPanel() {
        JPanel result = new JPanel();
        result.setLayout(new BorderLayout());
        JPanel selectedIOPanel = buildSelectedIOPanel();

        JPanel rowTop = new JPanel();
        // GridLayout(1, 2) splits each row into two equal halves. The built panels are stored in
        // fields so their cards can be switched later.
        rowTop.setLayout(new GridLayout(1, 2));
        renamePanel = buildRenamePanel();
        rowTop.add(renamePanel);
        ioTabControlCardPanel = buildIOTabControlCardPanel();
        rowTop.add(ioTabControlCardPanel);

        JPanel rowBottom = new JPanel();
        rowBottom.setLayout(new GridLayout(1, 2));
        ioActionCardPanel = buildIOActionCardPanel();
        rowBottom.add(ioActionCardPanel);
        highLowCardPanel = buildContinuousPulseCardPanel();
        rowBottom.add(highLowCardPanel);

        // Selected-pin label on top, then the rename/signal-options row, then the action/pulse
        // row.
        result.add(selectedIOPanel, BorderLayout.NORTH);
        result.add(rowTop, BorderLayout.CENTER);
        result.add(rowBottom, BorderLayout.SOUTH);
        return result;
    }

    private JComponent buildHighLowPanel(){
        return continuousPulseView.asComponent();
    }

    private JPanel buildBottomPanel() {
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new CardLayout());
        // Same side and top margins as the lists, with a slightly larger bottom margin of 17.
        jPanel.setBorder(
                BorderFactory.createEmptyBorder(FRAME_MARGIN, FRAME_MARGIN, 17, FRAME_MARGIN)
        );
        // Added first, so the actions card is shown until selectIOCard is chosen.
        jPanel.add(buildBottomActionsPanel(), "actionsCard");
        jPanel.add(buildSelectIO(), "selectIOCard");
        return jPanel;
    }

    private JScrollPane buildJScrollPanel(String title, JTable table) {
        table.setFont(new Font("DejaVu", Font.PLAIN, 12));
        JScrollPane jScrollPane = new JScrollPane(table);
        // Borders nest from outside in: the titled border, then a 7-pixel top gap below the title,
        // then a black line around the table.
        Border b = BorderFactory.createTitledBorder(title);
        b = BorderFactory.createCompoundBorder(b, BorderFactory.createEmptyBorder(MARGIN, 0, 0, 0));
        b = BorderFactory.createCompoundBorder(b, BorderFactory.createLineBorder(Color.BLACK));
        jScrollPane.setBorder(b);
        jScrollPane.setOpaque(false);
        // Paints the viewport white so that any area below the last row matches the table, while
        // the transparent scroll pane shows the panel behind the title.
        jScrollPane.getViewport().setBackground(Color.WHITE);
        return jScrollPane;
    }

    private JPanel buildIOListPanel() {
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.X_AXIS));
        jPanel.setBorder(BorderFactory.createEmptyBorder(0, FRAME_MARGIN, 0, FRAME_MARGIN));
        jPanel.add(buildJScrollPanel(textResource.inputNames(), inputNamesTable));
        // MARGIN pixels of space between the input and output tables.
        jPanel.add(Box.createHorizontalStrut(MARGIN));
        jPanel.add(buildJScrollPanel(textResource.outputNames(), outputNamesTable));
        return jPanel;
    }

    private JPanel buildHeaderPanel() {
        // The combo box is created and given its renderer before updateFilter(false) runs.
        ioFilter = new JComboBox<>();
        ioFilter.setRenderer(new IONamesTabImpl.IOFilterCellRenderer(viewContext));
        updateFilter(false);
        return viewContext.createFormBuilder()
                .label(new JLabel(textResource.IOFilter()), FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .end()
                .component(ioFilter, FormBuilder.PanelConstraints.SPAN_1_COLUMN)
                .end()
                .getPanel();
    }

    /**
     * Shows each IOSignalType in the filter combo box as localized text instead of its enum name.
     */
    protected static class IOFilterCellRenderer extends DefaultComboBoxRenderer {
        private final Map<IOService.IOSignalType, String> map;

        public IOFilterCellRenderer(ViewContext viewContext) {
            map = new HashMap<>();
            TextResource textResource = viewContext.getTextResource(TextResource.class);
            map.put(IOService.IOSignalType.ALL, textResource.iofilterAll());
            map.put(IOService.IOSignalType.DIGITAL, textResource.iofilterDigital());
            map.put(IOService.IOSignalType.ANALOG, textResource.iofilterAnalog());
            map.put(IOService.IOSignalType.TOOL, textResource.iofilterTool());
            map.put(IOService.IOSignalType.Configurable, textResource.iofilterConfigurable());
            map.put(IOService.IOSignalType.Boolean, textResource.iofilterBoolean());
            map.put(IOService.IOSignalType.Integer, textResource.iofilterInteger());
            map.put(IOService.IOSignalType.Float, textResource.iofilterFloat());
            map.put(IOService.IOSignalType.MODBUS, textResource.modbus());
            // IMMI text comes from a separate TextResource class, not the oldio one.
            map.put(IOService.IOSignalType.IMMI, viewContext.getTextResource(com.ur.polyscope.immi.internal.TextResource.class).IMMI());
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The superclass call sets the selection colours; the text is then replaced. A value
            // missing from the map, including null, gets null text.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            setText(map.get(value));
            return this;
        }
    }

}

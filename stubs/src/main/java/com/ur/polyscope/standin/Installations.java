// Stand-in for PolyScope's installation handling: create the default installation, save it to XML and load it back.
package com.ur.polyscope.standin;

import com.ur.injection.Builder;
import com.ur.lang.StringUtils;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponent;
import com.ur.polyscope.installation.InstallationComponentConversionStrategy;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.installation.domain.PreCreateInstallation;
import com.ur.polyscope.installation.domain.PreSetInstallation;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.DefaultInputPinAction;
import com.ur.polyscope.pin.ImmiPin;
import com.ur.polyscope.pin.ModbusPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.pin.actions.InputPinAction;
import com.ur.polyscope.pin.actions.InputPinActionLookupService;
import com.ur.polyscope.pin.actions.OutputPinAction;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumEvent;
import com.ur.polyscope.safety.checksum.ActiveSafetyChecksumListener;
import com.ur.polyscope.version.urversion.URVersion;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.util.event.EventManager;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.modbus.ModbusType;
import com.ur.view.modbus.ModbusSignal;
import com.ur.view.polyscope.persistence.installation.PreSaveInstallationListener;

import gui.installation.RobotInstallationLookupService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Installations {

    private static final String SAFETY_FUNCTION = "safetyFunction";
    private static final String PIN_STATE = "pinState";
    private static final String MODBUS_SIGNAL = "modbusSignal";
    private static final String IMMI_SIGNAL = "immiSignal";

    private final Builder builder;
    private final RobotInstallationLookupService lookup;
    private final IOServiceImpl ioService;
    private final EventManager eventManager;
    private final InputPinActionLookupService inputPinActions;

    @Inject
    public Installations(Builder builder, RobotInstallationLookupService lookup, IOServiceImpl ioService, EventManager eventManager,
            InputPinActionLookupService inputPinActions) {
        this.builder = builder;
        this.lookup = lookup;
        this.ioService = ioService;
        this.eventManager = eventManager;
        this.inputPinActions = inputPinActions;
    }

    public void createDefault() {
        for (PreCreateInstallation each : builder.getExtensions(PreCreateInstallation.class)) {
            each.preCreateInstallation();
        }
        lookup.setInstallation(create(new VersionMetaData(URVersion.CURRENT, URVersion.CURRENT), new Immi(false, new ArrayList<>())));
    }

    private Installation create(VersionMetaData versions, Immi immi) {
        Installation result = new Installation();
        result.addComponent(IOService.class, ioService);
        result.addComponent(Immi.class, immi);
        for (InstallationComponent each : builder.getExtensions(InstallationComponent.class)) {
            result.addComponent(each.getType(), each);
        }
        result.setMetaData(versions);
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void save(File file) throws Exception {
        Installation installation = lookup.getInstallation();
        for (PreSaveInstallationListener each : builder.getExtensions(PreSaveInstallationListener.class)) {
            each.saving(installation);
        }
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("installation");
        document.appendChild(root);
        VersionMetaData versions = installation.getMetaData(VersionMetaData.class);
        root.setAttribute("createdIn", versions.getCreatedInVersion().toString());
        root.setAttribute("lastSavedIn", URVersion.CURRENT.toString());
        StringBuilder ranges = new StringBuilder();
        for (int each : ioService.getAnalogInputRange()) {
            ranges.append(ranges.length() == 0 ? "" : ",").append(each);
        }
        root.setAttribute("analogInputRanges", ranges.toString());
        Immi immi = installation.getComponent(Immi.class);
        root.setAttribute("immi", String.valueOf(immi.isEnabled()));
        for (Pin<?> each : immi.getSignals()) {
            Element signal = document.createElement(IMMI_SIGNAL);
            signal.setAttribute("name", each.getDefaultName());
            signal.setAttribute("input", String.valueOf(each.isInput()));
            root.appendChild(signal);
        }
        for (Pin<?> each : ioService.getAllPins()) {
            AbstractPin<?> pin = (AbstractPin<?>) each;
            if (each instanceof ModbusSignal) {
                Element signal = document.createElement(MODBUS_SIGNAL);
                signal.setAttribute("name", each.getDefaultName());
                signal.setAttribute("type", ((ModbusSignal) each).getModbusType().name());
                root.appendChild(signal);
            }
            if (!each.isUnassigned()) {
                Element assignment = document.createElement(SAFETY_FUNCTION);
                assignment.setAttribute("pin", each.getDefaultName());
                assignment.setAttribute("function", pin.getFunctionName());
                root.appendChild(assignment);
            }
            InputPinAction inputAction = ((DefaultInputPinAction) pin.getIOPinAction()).getInputPinAction();
            if (pin.getDefinedName() != null || inputAction != InputPinAction.NONE || pin.getOutputAction() != OutputPinAction.NONE
                    || pin.getModificationChoice() != 0) {
                Element state = document.createElement(PIN_STATE);
                state.setAttribute("pin", each.getDefaultName());
                state.setAttribute("name", StringUtils.ensureEmptyString(pin.getDefinedName()));
                state.setAttribute("inputAction", inputAction.name());
                state.setAttribute("outputAction", pin.getOutputAction().name());
                state.setAttribute("ioTabControl", String.valueOf(pin.getModificationChoice()));
                root.appendChild(state);
            }
        }
        for (InstallationComponentConversionStrategy each : builder.getExtensions(InstallationComponentConversionStrategy.class)) {
            Map.Entry<String, Class<?>> alias = alias(each, true);
            Element child = document.createElement(alias.getKey());
            root.appendChild(child);
            each.marshal(installation.getComponent(alias.getValue()), new PersistWriter(child));
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(file));
        installation.setMetaData(new VersionMetaData(versions.getCreatedInVersion(), URVersion.CURRENT));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(File file) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        for (PreSetInstallation each : builder.getExtensions(PreSetInstallation.class)) {
            each.preSetInstallation();
        }
        lookup.clearErrors(null);
        String[] ranges = root.getAttribute("analogInputRanges").split(",");
        for (int i = 0; i < ranges.length; i++) {
            ioService.setAnalogInputRange(i, Integer.parseInt(ranges[i].trim()));
        }
        List<Pin<?>> modbusSignals = new ArrayList<>();
        for (Element each : elements(root, MODBUS_SIGNAL)) {
            modbusSignals.add(ModbusPin.create(each.getAttribute("name"), ModbusType.valueOf(each.getAttribute("type"))));
        }
        ioService.addSignals(modbusSignals);
        List<Pin<?>> immiSignals = new ArrayList<>();
        for (Element each : elements(root, IMMI_SIGNAL)) {
            immiSignals.add(new ImmiPin(each.getAttribute("name"), Boolean.parseBoolean(each.getAttribute("input"))));
        }
        Immi immi = new Immi(Boolean.parseBoolean(root.getAttribute("immi")), immiSignals);
        if (immi.isEnabled()) {
            ioService.addSignals(immiSignals);
        }
        final Installation installation = create(new VersionMetaData(URVersion.parse(root.getAttribute("createdIn")),
                URVersion.parse(root.getAttribute("lastSavedIn"))), immi);
        for (Element each : elements(root, SAFETY_FUNCTION)) {
            assign(each.getAttribute("pin"), each.getAttribute("function"));
        }
        for (Element state : elements(root, PIN_STATE)) {
            AbstractPin<?> pin = (AbstractPin<?>) new PinReference(state.getAttribute("pin"), ioService).dereference();
            if (pin == null) {
                lookup.addError("no pin " + state.getAttribute("pin"));
                continue;
            }
            pin.setName(state.getAttribute("name"));
            pin.setIOPinAction(inputPinActions.getPinAction(InputPinAction.valueOf(state.getAttribute("inputAction"))));
            pin.setOutputAction(OutputPinAction.valueOf(state.getAttribute("outputAction")));
            pin.setModificationChoice(Integer.parseInt(state.getAttribute("ioTabControl")));
        }
        for (InstallationComponentConversionStrategy each : builder.getExtensions(InstallationComponentConversionStrategy.class)) {
            Map.Entry<String, Class<?>> alias = alias(each, false);
            NodeList children = root.getElementsByTagName(alias.getKey());
            if (children.getLength() > 0) {
                installation.addComponent(alias.getValue(), each.unmarshal(new PersistReader((Element) children.item(0))));
            }
        }
        lookup.setInstallation(installation);
        EventNotificationService.notify(InstallationStateListener.class, listener -> listener.installationLoaded(installation));
        eventManager.fire(InstallationStateListener.class, listener -> listener.installationLoaded(installation));
        EventNotificationService.notify(ActiveSafetyChecksumListener.class,
                listener -> listener.activeSafetyChecksumChanged(new ActiveSafetyChecksumEvent()));
    }

    /** The strategy's element name in the file and the component type it converts. */
    @SuppressWarnings("unchecked")
    private static Map.Entry<String, Class<?>> alias(InstallationComponentConversionStrategy<?> strategy, boolean forMarshalling) {
        return (Map.Entry<String, Class<?>>) (Map.Entry<String, ?>) strategy.getClassAliases(forMarshalling).entrySet().iterator().next();
    }

    private static List<Element> elements(Element root, String name) {
        NodeList nodes = root.getElementsByTagName(name);
        List<Element> result = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            result.add((Element) nodes.item(i));
        }
        return result;
    }

    private void assign(String pinName, String function) {
        for (Pin<?> each : ioService.getAllPins()) {
            if (each.getDefaultName().equals(pinName) && (each instanceof ConfigurableIOPin || each instanceof ToolIOPin)) {
                ((AbstractPin<?>) each).assignTo(function);
                return;
            }
        }
        lookup.addError("no configurable or tool pin " + pinName + " for " + function);
    }
}

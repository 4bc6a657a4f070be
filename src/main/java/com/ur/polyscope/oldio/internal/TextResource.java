/*
 * Declares the localized texts used by the IO screens as a typed interface: each method is tied by
 * its @Key annotation to one entry in the localization resource, and TextResourceImpl, bound for
 * it in the service binder, supplies the strings. Callers ask for texts by method, while get,
 * contains and getKeys give untyped access by key string.
 */
package com.ur.polyscope.oldio.internal;

import com.ur.lang.resources.Key;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.swing.i18n.LocalizationResource;
import com.ur.view.modbus.ModbusIOTab;

import org.osgi.annotation.versioning.ProviderType;

/**
 * Marks the interface, for OSGi semantic versioning, as one implemented by its provider rather
 * than by consumers, so adding a method here is a minor rather than a major version change for
 * code that only calls it.
 */
@ProviderType
public interface TextResource extends LocalizationResource {

    /**
     * The key, not the method name, selects the text: several keys such as IOFilter_Digital differ
     * in case and form from their methods, so renaming a method leaves its text unchanged while
     * editing a key string points it at another entry.
     */
    @Key("IOFilter_Digital")
    public String iofilterDigital();

    @Key("toUseInPrograms")
    public String toUseInPrograms();

    @Key("IOFilter")
    public String IOFilter();

    @Key("action")
    public String action();

    @Key("activePayloadExplanation")
    public String activePayloadExplanation();

    @Key("toolDigitalOutput")
    public String toolDigitalOutput();

    @Key("digital")
    public String digital();

    @Key("analogInputOutOfRange")
    public String analogInputOutOfRange();

    @Key("configurableOutput")
    public String configurableOutput();

    @Key("toolAnalogInput")
    public String toolAnalogInput();

    @Key("signalOptions")
    public String signalOptions();

    @Key("modbus")
    public String modbus();

    @Key("toolAnalogOutput")
    public String toolAnalogOutput();

    @Key("ioToolInput")
    public String ioToolInput();

    @Key("selectedIO")
    public String selectedIO();

    @Key("enabled")
    public String enabled();

    @Key("toolCommIOInfo")
    public String toolCommIOInfo();

    @Key("installationPayload")
    public String installationPayload();

    @Key("analogInput")
    public String analogInput();

    /**
     * VOLTAGE and voltage are separate keys, as are CURRENT and current, so each pair can hold
     * different texts.
     */
    @Key("VOLTAGE")
    public String VOLTAGE();

    @Key("inputNames")
    public String inputNames();

    /**
     * Unlike most methods here, takes an AnalogDomain constant along with the key;
     * ModbusTypeFilter further down takes a Modbus type filter constant the same way.
     */
    @Key("domain")
    public String domain(Enum<AnalogDomain> analogDomain);

    /**
     * Takes the input name and its current range number along with the key, in that order;
     * analogInputRangeNowMapsToOther has the same signature.
     */
    @Key("analogInputRangeRemoved")
    public String analogInputRangeRemoved(String inputName, int currentRange);

    @Key("actionInProgram")
    public String actionInProgram();

    @Key("operationalModeManualOnly")
    public String operationalModeManualOnly();

    @Key("analogOutput")
    public String analogOutput();

    @Key("current")
    public String current();

    @Key("configurableInput")
    public String configurableInput();

    @Key("euromap67Tab")
    public String euromap67Tab();

    @Key("baudRate")
    public String baudRate();

    @Key("rename")
    public String rename();

    @Key("toolDigitalInput")
    public String toolDigitalInput();

    @Key("controlledBy")
    public String controlledBy();

    @Key("IOFilter_Integer")
    public String iofilterInteger();

    @Key("user")
    public String user();

    @Key("analogInputRangeNowMapsToOther")
    public String analogInputRangeNowMapsToOther(String inputName, int currentRange);

    @Key("IOFilter_Tool")
    public String iofilterTool();

    @Key("selectIo")
    public String selectIo();

    @Key("euromap67")
    public String euromap67();

    @Key("highContinuousPulse")
    public String highContinuousPulse();

    @Key("robot")
    public String robot();

    @Key("lowContinuousPulse")
    public String lowContinuousPulse();

    @Key("IOFilter_Configurable")
    public String iofilterConfigurable();

    @Key("txIdleChars")
    public String txIdleChars();

    @Key("disabled")
    public String disabled();

    @Key("simulated")
    public String simulated();

    @Key("external")
    public String external();

    @Key("IOFilter_Float")
    public String iofilterFloat();

    @Key("DISCONNECTED_FROM_CONTROLLER")
    public String disconnectedFromController();

    @Key("digitalOutput")
    public String digitalOutput();

    @Key("digitalInput")
    public String digitalInput();

    @Key("ioToolOutput")
    public String ioToolOutput();

    @Key("voltage")
    public String voltage();

    @Key("rxIdleChars")
    public String rxIdleChars();

    @Key("parity")
    public String parity();

    @Key("stopBits")
    public String stopBits();

    @Key("outputNames")
    public String outputNames();

    @Key("IOFilter_Analog")
    public String iofilterAnalog();

    @Key("analogInputRangeRemovedTitle")
    public String analogInputRangeRemovedTitle();

    @Key("IOFilter_Boolean")
    public String iofilterBoolean();

    @Key("IOFilter_All")
    public String iofilterAll();

    @Key("activePayload")
    public String activePayload();

    @Key("clearName")
    public String clearName();

    @Key("CURRENT")
    public String CURRENT();

    @Key("ModbusTypeFilter")
    public String ModbusTypeFilter(Enum<ModbusIOTab.ModbusTypeFilter> filter);

    /**
     * The only method taking decimal values: a value, a name and a range, in that order.
     */
    @Key("valueOutOfRange")
    public String valueOutOfRange(double value, String name, double range);

    @Key("analog")
    public String analog();

    @Key("newName")
    public String newName();

    @Key("CONNECTED_TO_CONTROLLER")
    public String connectedToController();

    @Key("internal")
    public String internal();

    /**
     * Untyped lookups by raw key string, for keys that have no annotated method here.
     */
    String get(String key);

    boolean contains(String key);

    Iterable<String> getKeys();

}

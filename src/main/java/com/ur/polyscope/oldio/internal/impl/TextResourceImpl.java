/*
 * Supplies the localized strings of the I/O screens from a resource bundle, with one accessor per
 * key. Construction loads two bundles of the same base name. One is for the requested locale, and
 * every accessor reads it. The other is for the root locale and is kept only so getDefaultLocale
 * can build a second instance over it. Each accessor looks up its key and, if the lookup or any
 * later step throws, returns the key wrapped in exclamation marks instead of failing.
 * Parameterized accessors fetch a template and replace each "{name:type}" placeholder with the
 * argument's text by regular-expression replacement, and the fields are assigned only in the
 * constructors.
 */
package com.ur.polyscope.oldio.internal.impl;

import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.polyscope.io.AnalogDomain;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.util.IterableEnumerationWrapper;
import com.ur.view.modbus.ModbusIOTab;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.inject.Inject;

public class TextResourceImpl  implements TextResource{

	
/**
 * Bundle for the locale chosen at construction; every accessor, get, contains and getKeys read
 * only from it.
 */
private ResourceBundle resource;
    /**
     * Root-locale bundle; no accessor reads it, it only seeds getDefaultLocale, and in an instance
     * made by the private constructor it is the same object as resource.
     */
    private ResourceBundle defaultResource;
    // Bundle base name: the part of the path after "resources/"
    private final String fileName = "/home/jenkins05/workspace/mod_polyscope/v10.25_toll-gate_mod_polyscope/com.ur.polyscope.io/src/main/resources/i18n/internal-io_translation"
            .substring("/home/jenkins05/workspace/mod_polyscope/v10.25_toll-gate_mod_polyscope/com.ur.polyscope.io/src/main/resources/i18n/internal-io_translation".lastIndexOf("resources/") + 10);

    /**
     * Injection entry point: the locale is read from the provider once, here, by delegating to the
     * Locale constructor, and this instance keeps that locale for its whole life.
     */
    @Inject
    public TextResourceImpl(LocaleProvider provider) {
        this(provider.getLocale());
    }

    /**
     * Allows you to load a custom Locale
     */
    public TextResourceImpl(Locale locale) {
        // The base name comes from fileName, which keeps only what follows the last "resources/"
        // in its path: lastIndexOf finds where that marker starts, and adding 10, its length,
        // skips past it. getBundle throws MissingResourceException when no bundle of that name can
        // be found, so construction fails outright rather than leaving either field null.
        defaultResource = ResourceBundle.getBundle(fileName, Locale.ROOT, new UTF8Control());
        // Accessors consult only this bundle, so a key absent from it and from any parent bundles
        // getBundle chained to it produces the "!key!" marker, even if the root bundle has that
        // key.
        resource = ResourceBundle.getBundle(fileName, locale, new UTF8Control());
    }

    /**
     * Used only by getDefaultLocale: both fields point at the given root bundle, so the new
     * instance answers every accessor with root text, and its own getDefaultLocale again yields a
     * root-backed instance.
     */
    private TextResourceImpl(ResourceBundle defaultBundle) {
        this.defaultResource = defaultBundle;
        this.resource = defaultBundle;
    }

    /**
     * Property: IOFilter_Digital
     */
    @Override
    public String iofilterDigital() {
        // getString throws MissingResourceException for an absent key and ClassCastException if
        // the stored value is not a String; catching Exception turns both into the marker, here
        // "!IOFilter_Digital!". The marker always repeats the bundle key, not the method name, and
        // lookups are case-sensitive.
        try {
            return resource.getString("IOFilter_Digital");
        } catch (Exception e) {
            return "!IOFilter_Digital!";
        }
    }

    /**
     * Property: toUseInPrograms
     */
    @Override
    public String toUseInPrograms() {
        try {
            return resource.getString("toUseInPrograms");
        } catch (Exception e) {
            return "!toUseInPrograms!";
        }
    }

    /**
     * Property: IOFilter
     */
    @Override
    public String IOFilter() {
        try {
            return resource.getString("IOFilter");
        } catch (Exception e) {
            return "!IOFilter!";
        }
    }

    /**
     * Property: action
     */
    @Override
    public String action() {
        try {
            return resource.getString("action");
        } catch (Exception e) {
            return "!action!";
        }
    }

    /**
     * Property: activePayloadExplanation
     */
    @Override
    public String activePayloadExplanation() {
        try {
            return resource.getString("activePayloadExplanation");
        } catch (Exception e) {
            return "!activePayloadExplanation!";
        }
    }

    /**
     * Property: toolDigitalOutput
     */
    @Override
    public String toolDigitalOutput() {
        try {
            return resource.getString("toolDigitalOutput");
        } catch (Exception e) {
            return "!toolDigitalOutput!";
        }
    }

    /**
     * Property: digital
     */
    @Override
    public String digital() {
        try {
            return resource.getString("digital");
        } catch (Exception e) {
            return "!digital!";
        }
    }

    /**
     * Property: analogInputOutOfRange
     */
    @Override
    public String analogInputOutOfRange() {
        try {
            return resource.getString("analogInputOutOfRange");
        } catch (Exception e) {
            return "!analogInputOutOfRange!";
        }
    }

    /**
     * Property: configurableOutput
     */
    @Override
    public String configurableOutput() {
        try {
            return resource.getString("configurableOutput");
        } catch (Exception e) {
            return "!configurableOutput!";
        }
    }

    /**
     * Property: toolAnalogInput
     */
    @Override
    public String toolAnalogInput() {
        try {
            return resource.getString("toolAnalogInput");
        } catch (Exception e) {
            return "!toolAnalogInput!";
        }
    }

    /**
     * Property: signalOptions
     */
    @Override
    public String signalOptions() {
        try {
            return resource.getString("signalOptions");
        } catch (Exception e) {
            return "!signalOptions!";
        }
    }

    /**
     * Property: modbus
     */
    @Override
    public String modbus() {
        try {
            return resource.getString("modbus");
        } catch (Exception e) {
            return "!modbus!";
        }
    }

    /**
     * Property: toolAnalogOutput
     */
    @Override
    public String toolAnalogOutput() {
        try {
            return resource.getString("toolAnalogOutput");
        } catch (Exception e) {
            return "!toolAnalogOutput!";
        }
    }

    /**
     * Property: ioToolInput
     */
    @Override
    public String ioToolInput() {
        try {
            return resource.getString("ioToolInput");
        } catch (Exception e) {
            return "!ioToolInput!";
        }
    }

    /**
     * Property: selectedIO
     */
    @Override
    public String selectedIO() {
        try {
            return resource.getString("selectedIO");
        } catch (Exception e) {
            return "!selectedIO!";
        }
    }

    /**
     * Property: enabled
     */
    @Override
    public String enabled() {
        try {
            return resource.getString("enabled");
        } catch (Exception e) {
            return "!enabled!";
        }
    }

    /**
     * Property: toolCommIOInfo
     */
    @Override
    public String toolCommIOInfo() {
        try {
            return resource.getString("toolCommIOInfo");
        } catch (Exception e) {
            return "!toolCommIOInfo!";
        }
    }

    /**
     * Property: installationPayload
     */
    @Override
    public String installationPayload() {
        try {
            return resource.getString("installationPayload");
        } catch (Exception e) {
            return "!installationPayload!";
        }
    }

    /**
     * Property: analogInput
     */
    @Override
    public String analogInput() {
        try {
            return resource.getString("analogInput");
        } catch (Exception e) {
            return "!analogInput!";
        }
    }

    /**
     * Property: VOLTAGE
     */
    @Override
    public String VOLTAGE() {
        // Bundle keys are case-sensitive, so "VOLTAGE" is a different entry from the one voltage()
        // reads. It is also the key domain(...) would resolve for an enum constant named VOLTAGE.
        try {
            return resource.getString("VOLTAGE");
        } catch (Exception e) {
            return "!VOLTAGE!";
        }
    }

    /**
     * Property: inputNames
     */
    @Override
    public String inputNames() {
        try {
            return resource.getString("inputNames");
        } catch (Exception e) {
            return "!inputNames!";
        }
    }

    /**
     * Property: domain
     *
     * @param analogDomain Enum<com.ur.polyscope.io.AnalogDomain>
     */
    @Override
    public String domain(Enum<AnalogDomain> analogDomain) {
        try {
            // Two lookups happen: the template under "domain", then the enum constant's name()
            // used directly as a second key, whose text replaces the analogDomain placeholder. For
            // example, a constant named CURRENT substitutes the bundle's CURRENT entry, the same
            // text CURRENT() returns. A null argument or a missing second key throws inside the
            // try, so the call yields "!domain!" rather than a half-filled template.
            String result = resource.getString("domain");
            result = result.replaceAll("\\{analogDomain\\:Enum<com.ur.polyscope.io.AnalogDomain>\\}", resource.getString(analogDomain.name()));
            return result;
        } catch (Exception e) {
            return "!domain!";
        }
    }

    /**
     * Property: analogInputRangeRemoved
     *
     * @param range String
     * @param port int
     */
    @Override
    public String analogInputRangeRemoved(String range, int port) {
        try {
            // A placeholder absent from the translated template simply finds no match, and its
            // argument is dropped. A placeholder in the template that no line here replaces stays
            // in the result verbatim.
            String result = resource.getString("analogInputRangeRemoved");
            // String concatenation turns a null range into the text "null" instead of throwing.
            // The value is used as replaceAll's replacement string, so a "$" or backslash in it is
            // read as a group reference or escape. An invalid one throws IllegalArgumentException,
            // and the call then returns the marker.
            result = result.replaceAll("\\{range\\:String\\}", "" + range);
            // The int prints in plain decimal. For example, port 3 turns a template ending in
            // "{port:int}" into one ending in "3", and a negative port keeps its minus sign.
            result = result.replaceAll("\\{port\\:int\\}", "" + port);
            return result;
        } catch (Exception e) {
            return "!analogInputRangeRemoved!";
        }
    }

    /**
     * Property: actionInProgram
     */
    @Override
    public String actionInProgram() {
        try {
            return resource.getString("actionInProgram");
        } catch (Exception e) {
            return "!actionInProgram!";
        }
    }

    /**
     * Property: operationalModeManualOnly
     */
    @Override
    public String operationalModeManualOnly() {
        try {
            return resource.getString("operationalModeManualOnly");
        } catch (Exception e) {
            return "!operationalModeManualOnly!";
        }
    }

    /**
     * Property: analogOutput
     */
    @Override
    public String analogOutput() {
        try {
            return resource.getString("analogOutput");
        } catch (Exception e) {
            return "!analogOutput!";
        }
    }

    /**
     * Property: current
     */
    @Override
    public String current() {
        try {
            return resource.getString("current");
        } catch (Exception e) {
            return "!current!";
        }
    }

    /**
     * Property: configurableInput
     */
    @Override
    public String configurableInput() {
        try {
            return resource.getString("configurableInput");
        } catch (Exception e) {
            return "!configurableInput!";
        }
    }

    /**
     * Property: euromap67Tab
     */
    @Override
    public String euromap67Tab() {
        // "euromap67Tab" and "euromap67" are separate entries with separate accessors (see
        // euromap67()), so each needs its own translation.
        try {
            return resource.getString("euromap67Tab");
        } catch (Exception e) {
            return "!euromap67Tab!";
        }
    }

    /**
     * Property: baudRate
     */
    @Override
    public String baudRate() {
        try {
            return resource.getString("baudRate");
        } catch (Exception e) {
            return "!baudRate!";
        }
    }

    /**
     * Property: rename
     */
    @Override
    public String rename() {
        try {
            return resource.getString("rename");
        } catch (Exception e) {
            return "!rename!";
        }
    }

    /**
     * Property: toolDigitalInput
     */
    @Override
    public String toolDigitalInput() {
        try {
            return resource.getString("toolDigitalInput");
        } catch (Exception e) {
            return "!toolDigitalInput!";
        }
    }

    /**
     * Property: controlledBy
     */
    @Override
    public String controlledBy() {
        try {
            return resource.getString("controlledBy");
        } catch (Exception e) {
            return "!controlledBy!";
        }
    }

    /**
     * Property: IOFilter_Integer
     */
    @Override
    public String iofilterInteger() {
        try {
            // This is one of a family of eight IOFilter_ accessors (Digital, Integer, Tool,
            // Configurable, Float, Analog, Boolean, All) whose keys keep the underscore and
            // upper-case prefix while the method names drop them. IOFilter() alone uses the bare
            // key "IOFilter".
            return resource.getString("IOFilter_Integer");
        } catch (Exception e) {
            return "!IOFilter_Integer!";
        }
    }

    /**
     * Property: user
     */
    @Override
    public String user() {
        try {
            return resource.getString("user");
        } catch (Exception e) {
            return "!user!";
        }
    }

    /**
     * Property: analogInputRangeNowMapsToOther
     *
     * @param location String
     * @param port int
     */
    @Override
    public String analogInputRangeNowMapsToOther(String location, int port) {
        try {
            String result = resource.getString("analogInputRangeNowMapsToOther");
            // Substitutions run one after another on the growing result. If the inserted location
            // text itself contained "{port:int}", the next line would replace that text with the
            // port too.
            result = result.replaceAll("\\{location\\:String\\}", "" + location);
            result = result.replaceAll("\\{port\\:int\\}", "" + port);
            return result;
        } catch (Exception e) {
            return "!analogInputRangeNowMapsToOther!";
        }
    }

    /**
     * Property: IOFilter_Tool
     */
    @Override
    public String iofilterTool() {
        try {
            return resource.getString("IOFilter_Tool");
        } catch (Exception e) {
            return "!IOFilter_Tool!";
        }
    }

    /**
     * Property: selectIo
     */
    @Override
    public String selectIo() {
        try {
            return resource.getString("selectIo");
        } catch (Exception e) {
            return "!selectIo!";
        }
    }

    /**
     * Property: euromap67
     */
    @Override
    public String euromap67() {
        try {
            return resource.getString("euromap67");
        } catch (Exception e) {
            return "!euromap67!";
        }
    }

    /**
     * Property: highContinuousPulse
     */
    @Override
    public String highContinuousPulse() {
        try {
            return resource.getString("highContinuousPulse");
        } catch (Exception e) {
            return "!highContinuousPulse!";
        }
    }

    /**
     * Property: robot
     */
    @Override
    public String robot() {
        try {
            return resource.getString("robot");
        } catch (Exception e) {
            return "!robot!";
        }
    }

    /**
     * Property: lowContinuousPulse
     */
    @Override
    public String lowContinuousPulse() {
        try {
            return resource.getString("lowContinuousPulse");
        } catch (Exception e) {
            return "!lowContinuousPulse!";
        }
    }

    /**
     * Property: IOFilter_Configurable
     */
    @Override
    public String iofilterConfigurable() {
        try {
            return resource.getString("IOFilter_Configurable");
        } catch (Exception e) {
            return "!IOFilter_Configurable!";
        }
    }

    /**
     * Property: txIdleChars
     */
    @Override
    public String txIdleChars() {
        try {
            return resource.getString("txIdleChars");
        } catch (Exception e) {
            return "!txIdleChars!";
        }
    }

    /**
     * Property: disabled
     */
    @Override
    public String disabled() {
        try {
            return resource.getString("disabled");
        } catch (Exception e) {
            return "!disabled!";
        }
    }

    /**
     * Property: simulated
     */
    @Override
    public String simulated() {
        try {
            return resource.getString("simulated");
        } catch (Exception e) {
            return "!simulated!";
        }
    }

    /**
     * Property: external
     */
    @Override
    public String external() {
        try {
            return resource.getString("external");
        } catch (Exception e) {
            return "!external!";
        }
    }

    /**
     * Property: IOFilter_Float
     */
    @Override
    public String iofilterFloat() {
        try {
            return resource.getString("IOFilter_Float");
        } catch (Exception e) {
            return "!IOFilter_Float!";
        }
    }

    /**
     * Property: DISCONNECTED_FROM_CONTROLLER
     */
    @Override
    public String disconnectedFromController() {
        // The method name is camel case, but the key is the constant-style
        // "DISCONNECTED_FROM_CONTROLLER", as with connectedToController. Renaming only one side
        // breaks the lookup and shows the marker.
        try {
            return resource.getString("DISCONNECTED_FROM_CONTROLLER");
        } catch (Exception e) {
            return "!DISCONNECTED_FROM_CONTROLLER!";
        }
    }

    /**
     * Property: digitalOutput
     */
    @Override
    public String digitalOutput() {
        try {
            return resource.getString("digitalOutput");
        } catch (Exception e) {
            return "!digitalOutput!";
        }
    }

    /**
     * Property: digitalInput
     */
    @Override
    public String digitalInput() {
        try {
            return resource.getString("digitalInput");
        } catch (Exception e) {
            return "!digitalInput!";
        }
    }

    /**
     * Property: ioToolOutput
     */
    @Override
    public String ioToolOutput() {
        try {
            return resource.getString("ioToolOutput");
        } catch (Exception e) {
            return "!ioToolOutput!";
        }
    }

    /**
     * Property: voltage
     */
    @Override
    public String voltage() {
        try {
            return resource.getString("voltage");
        } catch (Exception e) {
            return "!voltage!";
        }
    }

    /**
     * Property: rxIdleChars
     */
    @Override
    public String rxIdleChars() {
        try {
            return resource.getString("rxIdleChars");
        } catch (Exception e) {
            return "!rxIdleChars!";
        }
    }

    /**
     * Property: parity
     */
    @Override
    public String parity() {
        try {
            return resource.getString("parity");
        } catch (Exception e) {
            return "!parity!";
        }
    }

    /**
     * Property: stopBits
     */
    @Override
    public String stopBits() {
        try {
            return resource.getString("stopBits");
        } catch (Exception e) {
            return "!stopBits!";
        }
    }

    /**
     * Property: outputNames
     */
    @Override
    public String outputNames() {
        try {
            return resource.getString("outputNames");
        } catch (Exception e) {
            return "!outputNames!";
        }
    }

    /**
     * Property: IOFilter_Analog
     */
    @Override
    public String iofilterAnalog() {
        try {
            return resource.getString("IOFilter_Analog");
        } catch (Exception e) {
            return "!IOFilter_Analog!";
        }
    }

    /**
     * Property: analogInputRangeRemovedTitle
     */
    @Override
    public String analogInputRangeRemovedTitle() {
        try {
            return resource.getString("analogInputRangeRemovedTitle");
        } catch (Exception e) {
            return "!analogInputRangeRemovedTitle!";
        }
    }

    /**
     * Property: IOFilter_Boolean
     */
    @Override
    public String iofilterBoolean() {
        try {
            return resource.getString("IOFilter_Boolean");
        } catch (Exception e) {
            return "!IOFilter_Boolean!";
        }
    }

    /**
     * Property: IOFilter_All
     */
    @Override
    public String iofilterAll() {
        try {
            return resource.getString("IOFilter_All");
        } catch (Exception e) {
            return "!IOFilter_All!";
        }
    }

    /**
     * Property: activePayload
     */
    @Override
    public String activePayload() {
        try {
            return resource.getString("activePayload");
        } catch (Exception e) {
            return "!activePayload!";
        }
    }

    /**
     * Property: clearName
     */
    @Override
    public String clearName() {
        try {
            return resource.getString("clearName");
        } catch (Exception e) {
            return "!clearName!";
        }
    }

    /**
     * Property: CURRENT
     */
    @Override
    public String CURRENT() {
        // This key is separate from the lower-case "current" read by current(). It is also what
        // domain(...) and ModbusTypeFilter(...) would look up for an enum constant named CURRENT.
        try {
            return resource.getString("CURRENT");
        } catch (Exception e) {
            return "!CURRENT!";
        }
    }

    /**
     * Property: ModbusTypeFilter
     *
     * @param ModbusTypeFilter Enum<com.ur.view.modbus.ModbusIOTab.ModbusTypeFilter>
     */
    @Override
    public String ModbusTypeFilter(Enum<ModbusIOTab.ModbusTypeFilter> ModbusTypeFilter) {
        try {
            // Follows the same two-step pattern as domain: the constant's name() is itself a
            // bundle key. Each ModbusIOTab.ModbusTypeFilter constant passed in therefore needs an
            // entry of exactly that name, or the call returns "!ModbusTypeFilter!". The parameter
            // shares the method's name but is only the enum value.
            String result = resource.getString("ModbusTypeFilter");
            result = result.replaceAll("\\{ModbusTypeFilter\\:Enum<com.ur.view.modbus.ModbusIOTab.ModbusTypeFilter>\\}", resource.getString(ModbusTypeFilter.name()));
            return result;
        } catch (Exception e) {
            return "!ModbusTypeFilter!";
        }
    }

    /**
     * Property: valueOutOfRange
     *
     * @param minimum double
     * @param units String
     * @param maximum double
     */
    @Override
    public String valueOutOfRange(double minimum, String units, double maximum) {
        try {
            // Doubles are formatted by Java's default conversion, which ignores locale.
            // valueOutOfRange(4, "mA", 20) puts "4.0" and "20.0" in the minimum and maximum
            // placeholders, and 0.1 appears as "0.1" with a dot even in a locale that uses a
            // decimal comma.
            String result = resource.getString("valueOutOfRange");
            result = result.replaceAll("\\{minimum\\:double\\}", "" + minimum);
            // Unlike the other placeholders, this one carries no type tag, so the template must
            // contain exactly "{units}" for the units to appear.
            result = result.replaceAll("\\{units\\}", "" + units);
            result = result.replaceAll("\\{maximum\\:double\\}", "" + maximum);
            return result;
        } catch (Exception e) {
            return "!valueOutOfRange!";
        }
    }

    /**
     * Property: analog
     */
    @Override
    public String analog() {
        try {
            return resource.getString("analog");
        } catch (Exception e) {
            return "!analog!";
        }
    }

    /**
     * Property: newName
     */
    @Override
    public String newName() {
        try {
            return resource.getString("newName");
        } catch (Exception e) {
            return "!newName!";
        }
    }

    /**
     * Property: CONNECTED_TO_CONTROLLER
     */
    @Override
    public String connectedToController() {
        try {
            return resource.getString("CONNECTED_TO_CONTROLLER");
        } catch (Exception e) {
            return "!CONNECTED_TO_CONTROLLER!";
        }
    }

    /**
     * Property: internal
     */
    @Override
    public String internal() {
        try {
            return resource.getString("internal");
        } catch (Exception e) {
            return "!internal!";
        }
    }

    /**
     * Get value from bundle, specified by key.
     */
    @Override
    @Deprecated
    public String get(String key) {
        // This is the generic form of the accessors' pattern: any key works, and failure yields
        // the key between exclamation marks, e.g. "!foo!" for an absent "foo". A null key makes
        // getString throw NullPointerException, which is caught here and gives "!null!".
        try {
            return resource.getString(key);
        } catch (Exception e) {
            return "!" + key + "!";
        }
    }

    /**
     * Is the key present in the resource bundle
     */
    @Override
    public boolean contains(String key) {
        // This lookup is not wrapped in try, so the NullPointerException that
        // ResourceBundle.containsKey throws for a null key reaches the caller. It also reports
        // keys inherited from parent bundles, just as getString resolves them. A true result
        // therefore means get(key) returns the stored text unless that value is not a String.
        return resource.containsKey(key);
    }

    /**
     * List of current keys.
     */
    @Override
    public Iterable<String> getKeys() {
        // ResourceBundle.getKeys enumerates this bundle's keys together with those of its parents.
        // The Enumeration is wrapped so callers can use it where an Iterable is expected, such as
        // a for-each loop. The keys come from the locale bundle, never from defaultResource.
        return new IterableEnumerationWrapper<String>(resource.getKeys());
    }
    
    /**
     * Returns a text resource backed by the default (root) bundle.
     */
    public TextResource getDefaultLocale() {
        // Each call builds a fresh instance through the private constructor. No bundle is loaded
        // again; the root bundle read at construction is reused.
        return new TextResourceImpl(this.defaultResource);
    }

}

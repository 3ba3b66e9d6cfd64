/*
 * Holds the string constants and lookup collections shared by model extraction and
 * synchronization: URI templates, prefixed type and attribute names, JSON-LD keys, file extensions
 * and separators. Two static initializers fill ATTRIBUTE_KEYS and ATTRIBUTE_KEY_CONVERSION_MAP
 * when the class loads. The class cannot be instantiated, so its members are reached only
 * statically.
 */
package com.tridium.fcModelSync;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class defines the constants to be used for the Model Extraction -
 * Synchronization functionality.
 *
 */
public final class Constants {
    public static final String SITE_ROOT_TEMPLATE_VERSION = "1.0";
    /**
     * Takes two %s arguments, filled in order by String.format; calling it with one argument
     * throws MissingFormatArgumentException, and the result ends with '#'.
     */
    public static final String SITE_ROOT_TEMPLATE = "http://www.vendor.example/models/sites/%s/%s#";
    public static final String SENTIENCE_MODEL_WRITER_IMPORT = "http://www.vendor.example/models/sentiencemodelwriter/1.0";
    public static final String SENTIENCE_PROPERTYROLE_HVAC_IMPORT = "http://www.vendor.example/models/hvac/propertyroles/1.0";
    public static final String SENTIENCE_PROPERTYROLE_LIGHTING_IMPORT = "http://www.vendor.example/models/lighting/propertyroles/1.0";
    public static final String SENTIENCE_PROPERTYROLE_HOPITALITY_IMPORT = "http://www.vendor.example/models/hospitality/propertyroles/1.0";
    /**
     * Takes a single %s argument through String.format.
     */
    public static final String TAG_DICT_TEMPLATE_URI = "http://www.vendor.example/models/%s/tagdictionary#";
    public static final String Tag_DICT_HON_NAMESPACE = "hon";

    public static final String PROPERTY_TYPE = "honsmw:Property";
    public static final String CONTROLLER_TYPE = "honcore:Controller";
    public static final String NETWORK_TYPE = "honcore:LogicalController";
    public static final String TYPE_ATTRIBUTE = "honsmw:Attribute";
    public static final String PROPERTY_BINDING_TYPE = "honsmw:PropertyBinding";
    public static final String CONCEPT_TYPE = "honsmw:Concept";
    

    public static final String HON_UNIT = "hon:Unit";
    public static final String HON_ONBOARDED_VIA ="hon:OnboardedVia";
    public static final String HON_MIN_VALUE = "hon:MinValue";
    public static final String HON_MAX_VALUE ="hon:MaxValue";
    public static final String HON_PRECISION ="hon:Precision";
    public static final String HON_LOCATION = "hon:Location";
    public static final String HON_TRUE_TEXT = "hon:TrueText";
    public static final String HON_FALSE_TEXT = "hon:FalseText";

    /**
     * TAG_CONCAT and SITE_CONTEXT_APPENDER hold the same value under separate names, so editing
     * one leaves the other unchanged; joining "hon", TAG_CONCAT and "Unit" gives "hon:Unit", the
     * form of HON_UNIT.
     */
    public static final String TAG_CONCAT = ":";
    public static final String TAG_DELIMITTER = "_";
    public static final String SITE_CONTEXT_APPENDER = ":";
    public static final String COMP_ATTR_SEPARATOR = ".";

    public static final String JSON_EXTENSION = ".json";
    public static final String CONTEXT_JSONLD = "context.jsonld";
    public static final String JSONLD_EXTENSION = ".jsonld";
    public static final String ZIP_FILE_EXTENSION = ".zip";
    public static final String HAS_LOCATION = "hasLocation";
    public static final String HAS_ATTRIBUTE = "hasAttribute";
    public static final String HAS_ATTRIBUTE_NAME = "hasAttributeName";
    public static final String HAS_ATTRIBUTE_VALUE = "hasAttributeValue";

    public static final String POINT_ATTRIBUTE_PREFIX = "http://www.vendor.example/models/cloudplatform/roomgateway#";
    public static final String TAG_ATTRIBUTE_PREFIX = "http://www.vendor.example/models/cloudplatform/tag#";
    public static final String POINT_DESCRIPTION_ATTRIBUTE = "PointDescription";
    public static final String POINT_ID_ATTRIBUTE = "PointId";
    public static final String POINT_LABEL_ATTRIBUTE = "Label";
    public static final String TAG_ATTRIBUTE = "Tag";
    public static final String ATTRIBUTE = "Attribute";

    /**
     * The values beginning with '@' are reserved JSON-LD keywords; "imports" and "owl:Ontology"
     * are plain keys and a type name.
     */
    public static final String IMPORT_TAG = "imports";
    public static final String CONTEXT_TAG = "@context";
    public static final String ONTOLOGY_TYPE = "owl:Ontology";
    public static final String GRAPH_TAG = "@graph";

    public static final String ID = "@id";
    public static final String TYPE = "@type";
    public static final String LABEL = "label";
    public static final String IS_DESCRIBED_BY_UNIT = "isDescribedByUnitLabel";
    public static final String CLOUD_BINDING_ID = "hasBindingToID";
    public static final String SYSTEM_GUID = "hasSystemGUID";
    public static final String HAS_CONCEPT = "hasConcept";
    public static final String HAS_PROPERTY_BINDING = "hasPropertyBinding";
    public static final String HAS_CONCEPT_ID = "hasConceptID";
    public static final String HAS_CONCEPT_LABEL = "hasConceptLabel";
    public static final String DESCRIBED_BY_TAG = "isDescribedByTag";
    public static final String UNIT ="unit";
    public static final String UNITS = "units";
    public static final String POINT_LOCATION = "PointLocation";



    /**
     * The final modifier fixes only the reference; these HashSets and the map below remain
     * mutable, so any code can add or remove entries at runtime.
     */
    public static final Set<String> ATTRIBUTE_KEYS = new HashSet<>();
    public static final Set<String> ENTITY_KEYS = new HashSet<>();

    public static final Map<String,String> ATTRIBUTE_KEY_CONVERSION_MAP;

    /**
     * Several lowercase spatial names run together in one string with no delimiter, rather than
     * kept in a set.
     */
    public static final String SPATIAL_ELEMENTS = "buildingstoryroomfacilityzonesite";
    public static final String CONTROLLER_STRING = "Controller";
    public static final String DEFAULT_SITE_NAME = "Site";
    public static final String SITE_CONTEXT = "SiteContext";
    public static final String CONTEXT_DISCOVERY_REQUIRED = "isContextDiscoveryRequired";
    public static final String BINDING_ID_APPENDER = "Binding";

    public static final String ENUM_TAG = "Enum";
    public static final String MODEL_FILE_IDENTIFIER = "_CD_Model";
    public static final String CONTEXT_DISCOVERY_SITE_ID = "siteId";
    public static final String FAST_STORE_RETENTION_POLICY_DAYS = "fastStoreRententionInDays";
    public static final String MODEL_CACHE_REQUIRED = "isCacheRequired";
    
    // Initializing the ATTRIBUTE_KEYS HashSet
    static {
        // Only these four hon: keys are added; HON_LOCATION, HON_TRUE_TEXT and HON_FALSE_TEXT are
        // not members.
        ATTRIBUTE_KEYS.add(HON_MIN_VALUE);
        ATTRIBUTE_KEYS.add(HON_MAX_VALUE);
        ATTRIBUTE_KEYS.add(HON_PRECISION);
        ATTRIBUTE_KEYS.add(HON_UNIT);

    }


    static{
        // Maps isDescribedByUnitLabel to hon:Unit and hon:Location to PointLocation; a key missing
        // from the map returns null from get.
        ATTRIBUTE_KEY_CONVERSION_MAP = new HashMap<>();
        ATTRIBUTE_KEY_CONVERSION_MAP.put(IS_DESCRIBED_BY_UNIT,HON_UNIT);
        ATTRIBUTE_KEY_CONVERSION_MAP.put(HON_LOCATION,POINT_LOCATION);
    }
    /**
     * Private so the class cannot be instantiated.
     */
    private Constants() {

    }


}

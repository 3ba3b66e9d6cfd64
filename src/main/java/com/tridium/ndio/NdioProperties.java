/*
 * Holds the ndio hardware settings for one configuration code: point counts, which input modes are
 * enabled, output types and override maps. make returns the shared DEFAULT for code 0. For any
 * other code it returns a cached instance, built by reading the classpath resource
 * /lib/ndio.properties, where each key is the decimal code followed by a dotted name. Instances
 * have no setters, and the static Hashtable keeps one per loaded code for the life of the class.
 */
package com.tridium.ndio;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.baja.log.Log;

/**
 * NdioProperties represent the properties for a particular type of NDIO 
 */
public class NdioProperties
{
    static public NdioProperties make(int configCode)
    {
        NdioProperties props = null;

        log.trace("retrieving properties for config code " + configCode);

        if (configCode == 0)
        {
            // default configuration
            props = DEFAULT;
        }
        else
        {
            // Cache keys are the decimal code as a string, so code 12 is stored under "12".
            props = properties.get(Integer.toString(configCode));
            if (props == null)
            {
                try
                {
                    props = new NdioProperties(configCode);
                }
                catch (Exception e)
                {
                    // A load failure returns DEFAULT without caching it, so the next call for the
                    // same code reads the file again.
                    log.error("error reading ndio.properties file", e);
                    return DEFAULT;
                }

                properties.put(Integer.toString(configCode), props);
            }
        }
        return props;
    }

    private NdioProperties()
    {
        // default properties
    }

    private NdioProperties(int configCode) throws Exception
    {
        this.configCode = configCode;
        loadProperties();
    }

    private void loadProperties() throws Exception
    {
        Properties properties = new Properties();
        // A missing resource gives a null stream, which makes Properties.load throw. make then
        // falls back to DEFAULT.
        try(InputStream in = getClass().getResourceAsStream("/lib/ndio.properties"))
        {
            properties.load(in);
        }

        String code = Integer.toString(configCode);
        String value = null;

        // Each missing key defaults to "0", so an absent code loads with every count zero and
        // every flag false. A non-numeric value throws NumberFormatException.
        value = properties.getProperty(code + ".multipleProcessors", "0");
        multipleProcessors = (Integer.parseInt(value) != 0);

        value = properties.getProperty(code + ".uicount", "0");
        uiCount = Integer.parseInt(value);

        value = properties.getProperty(code + ".aocount", "0");
        aoCount = Integer.parseInt(value);

        // The docount key fills boCount.
        value = properties.getProperty(code + ".docount", "0");
        boCount = Integer.parseInt(value);

        value = properties.getProperty(code + ".uidiEnabled", "0");
        uiBiEnabled = (Integer.parseInt(value) != 0);

        value = properties.getProperty(code + ".uihsEnabled", "0");
        uiHsEnabled = (Integer.parseInt(value) != 0);

        value = properties.getProperty(code + ".uithEnabled", "0");
        uiThEnabled = (Integer.parseInt(value) != 0);

        value = properties.getProperty(code + ".uiplEnabled", "0");
        uiPlEnabled = (Integer.parseInt(value) != 0);

        value = properties.getProperty(code + ".uivEnabled", "0");
        uiVEnabled = (Integer.parseInt(value) != 0);

        value = properties.getProperty(code + ".uimaEnabled", "0");
        uiMaEnabled = (Integer.parseInt(value) != 0);

        // aoCount must not exceed 4 and boCount must not exceed 16, the array sizes. A larger
        // count throws out of bounds during loading. Each default is the array's current value, so
        // for code 5 a missing 5.aoType.0 keeps 0.
        for (int i = 0; i < aoCount; i++)
        {
            value = properties.getProperty(code + ".aoType." + String.valueOf(i),
                                           String.valueOf(aoType[i]));
            aoType[i] = Integer.parseInt(value);

            value = properties.getProperty(code + ".aoOverrideMap." + String.valueOf(i),
                                           String.valueOf(aoOverrideMap[i]));
            aoOverrideMap[i] = Integer.parseInt(value);
        }

        for (int i = 0; i < boCount; i++)
        {
            value = properties.getProperty(code + ".doOverrideMap." + String.valueOf(i),
                                           String.valueOf(doOverrideMap[i]));
            doOverrideMap[i] = Integer.parseInt(value);
        }
    }

    public boolean getMultipleProcessors()
    {
        return multipleProcessors;
    }

    public int getUiCount()
    {
        return uiCount;
    }

    public int getBoCount()
    {
        return boCount;
    }

    public int getAoCount()
    {
        return aoCount;
    }

    public boolean getUiBiEnabled()
    {
        return uiBiEnabled;
    }

    public boolean getUiHsEnabled()
    {
        return uiHsEnabled;
    }

    public boolean getUiThEnabled()
    {
        return uiThEnabled;
    }

    public boolean getUiPlEnabled()
    {
        return uiPlEnabled;
    }

    public boolean getUiVEnabled()
    {
        return uiVEnabled;
    }

    public boolean getUiMaEnabled()
    {
        return uiMaEnabled;
    }

    /**
     * Types 0, 2 and 3 map to the UI, AO and BO counts. Any other type, such as 1, gives 0.
     */
    public int getCount(int type)
    {
        int count = 0;
        switch (type)
        {
            case 0:
                count = getUiCount();
                break;
            case 2:
                count = getAoCount();
                break;
            case 3:
                count = getBoCount();
                break;
        }

        return count;
    }

    /**
     * index is 1-based, so index 1 reads slot 0 and index 0 throws.
     */
    public int getAoType(int index)
    {
        return aoType[index - 1];
    }

    int getAoOverrideMap(int index)
    {
        // Both the index and the result are 1-based: a stored 0 at index 1 returns 1.
        return aoOverrideMap[index - 1] + 1;
    }

    int getDoOverrideMap(int index)
    {
        return doOverrideMap[index - 1] + 1;
    }

    // static fields
    private static Hashtable<String, NdioProperties>  properties = new Hashtable<String, NdioProperties>();
    private static final Log log = Log.getLog("ndio");
    /**
     * Built with the no-argument constructor, so every count is zero and every flag false. It is
     * never placed in the cache.
     */
    public static final NdioProperties DEFAULT = new NdioProperties();

    // instance fields
    private int[] aoType = new int[4];
    private int[] aoOverrideMap = new int[4];
    private int[] doOverrideMap = new int[16];

    /**
     * Stays 0 for DEFAULT and is used only while loading, to build key prefixes.
     */
    private int configCode = 0;

    private boolean multipleProcessors = false;
    private int uiCount = 0;
    private int boCount = 0;
    private int aoCount = 0;
    private boolean uiBiEnabled = false;
    private boolean uiHsEnabled = false;
    private boolean uiThEnabled = false;
    private boolean uiPlEnabled = false;
    private boolean uiVEnabled = false;
    private boolean uiMaEnabled = false;
}

package com.tridium.nSnmp.ui;

import com.tridium.nSnmp.datatypes.BStringArray;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.options.BOptions;

@NiagaraType
@NiagaraProperty(
        name = "autoLoadedMibs",
        type = "BStringArray",
        defaultValue = "new BStringArray()"
)
@NiagaraProperty(
        name = "mibDirectories",
        type = "BStringArray",
        defaultValue = "new BStringArray()"
)
@NiagaraProperty(
        name = "localMibFile",
        type = "String",
        defaultValue = ""
)
@NiagaraProperty(
        name = "lastMibFile",
        type = "String",
        defaultValue = ""
)
@NiagaraProperty(
        name = "localMibEnterprise",
        type = "int",
        defaultValue = "4131"
)
public class BSnmpAutoMibOptions extends BOptions {

//<editor-fold desc="autoLoadedMibs property">
    /**
     *   A tracker of which mibs it has attempted to load in the past.
     *
     */
    @Generated(
            value = {"c86ccab2-efc2-4bae-b82c-2bfa7a5006b6"},
            comments = "Slot for the 'autoLoadedMibs' property."
    )
    public static final Property autoLoadedMibs = newProperty(0, new BStringArray(), null);

    /**
     *   A tracker of which mibs it has attempted to load in the past.
     *
     */
    @Generated(
            value = {"c86ccab2-efc2-4bae-b82c-2bfa7a5006b6"},
            comments = "Getter method for the 'autoLoadedMibs' property."
    )
    public BStringArray getAutoLoadedMibs() {
        return (BStringArray)get(autoLoadedMibs);
    }

    /**
     *   A tracker of which mibs it has attempted to load in the past.
     *
     */
    @Generated(
            value = {"c86ccab2-efc2-4bae-b82c-2bfa7a5006b6"},
            comments = "Setter method for the 'autoLoadedMibs' property."
    )
    public void setAutoLoadedMibs(BStringArray v) {
        set(autoLoadedMibs, v, null);
    }
//</editor-fold>

//<editor-fold desc="mibDirectories property">
    /**
     *   A list of directories where the auto loading procedure can look for mibs
     *
     */
    @Generated(
            value = {"d224010e-717c-4f4a-y4b4b-6faec599adb8"},
            comments = "Slot for the 'mibDirectories' property."
    )
    public static final Property mibDirectories = newProperty(0, new BStringArray(), null);

    /**
     *   A list of directories where the auto loading procedure can look for mibs
     *
     */
    @Generated(
            value = {"d224010e-717c-4f4a-y4b4b-6faec599adb8"},
            comments = "Getter method for the 'mibDirectories' property."
    )
    public BStringArray getMibDirectories() {
        return (BStringArray)get(mibDirectories);
    }

    /**
     *   A list of directories where the auto loading procedure can look for mibs
     *
     */
    @Generated(
            value = {"d224010e-717c-4f4a-y4b4b-6faec599adb8"},
            comments = "Setter method for the 'mibDirectories' property."
    )
    public void setMibDirectories(BStringArray v) {
        set(mibDirectories, v, null);
    }
//</editor-fold>

//<editor-fold desc="localMibFile property">
    /**
     *   Last path where local mib file was being saved too
     *
     */
    @Generated(
            value = {"4894cd54-98e0-4ac5-a5ff-6fac8db5ade3"},
            comments = "Slot for the 'localMibFile' property."
    )
    public static final Property localMibFile = newProperty(0, "", null);

    /**
     *   Last path where local mib file was being saved too
     *
     */
    @Generated(
            value = {"4894cd54-98e0-4ac5-a5ff-6fac8db5ade3"},
            comments = "Getter method for the 'localMibFile' property."
    )
    public String getLocalMibFile() {
        return getString(localMibFile);
    }

    /**
     *   Last path where local mib file was being saved too
     *
     */
    @Generated(
            value = {"4894cd54-98e0-4ac5-a5ff-6fac8db5ade3"},
            comments = "Setter method for the 'localMibFile' property."
    )
    public void setLocalMibFile(String v) {
        setString(localMibFile, v, null);
    }
//</editor-fold>

//<editor-fold desc="lastMibFile property">
    @Generated(
            value = {"4894cd54-98e0-4dc5-a5ff-6fac8va5ahe3"},
            comments = "Slot for the 'lastMibFile' property."
    )
    public static final Property lastMibFile = newProperty(0, "", null);

    @Generated(
            value = {"4894cd54-98e0-4dc5-a5ff-6fac8va5ahe3"},
            comments = "Getter method for the 'lastMibFile' property."
    )
    public String getLastMibFile() {
        return getString(lastMibFile);
    }

    @Generated(
            value = {"4894cd54-98e0-4dc5-a5ff-6fac8va5ahe3"},
            comments = "Setter method for the 'lastMibFile' property."
    )
    public void setLastMibFile(String v) {
        setString(lastMibFile, v, null);
    }
//</editor-fold>

//<editor-fold desc="localMibEnterprise property">
    @Generated(
            value = {"546cd548-0e80-4dfj-a5ff-6fac8vs5ahe9"},
            comments = "Slot for the 'localMibEnterprise' property."
    )
    public static final Property localMibEnterprise = newProperty(0, 4131, null);

    @Generated(
            value = {"546cd548-0e80-4dfj-a5ff-6fac8vs5ahe9"},
            comments = "Getter method for the 'localMibEnterprise' property."
    )
    public int getLocalMibEnterprise() {
        return getInt(localMibEnterprise);
    }

    @Generated(
            value = {"546cd548-0e80-4dfj-a5ff-6fac8vs5ahe9"},
            comments = "Setter method for the 'localMibEnterprise' property."
    )
    public void setLocalMibEnterprise(int v) {
        setInt(localMibEnterprise, v, null);
    }
//</editor-fold>

//<editor-fold desc="Type">
    /**
     * @return
     * The type for this {@code BSnmpAutoMibOptions}
     */
    @Generated(
            value = {"84e3ccf5-0649-4c0a-bba0-17384bf22c99"},
            comments = "Type definition for this object."
    )
    @Override
    public Type getType() { return TYPE; }

    @Generated(
            value = {"84e3ccf5-0649-4c0a-bba0-17384bf22c99"},
            comments = "Type definition for this object."
    )
    public static final Type TYPE = Sys.loadType(BSnmpAutoMibOptions.class);

//</editor-fold>
    private static BSnmpAutoMibOptions options;

    /**
     * Retrieve a singleton instance of these options.
     */
    public static BSnmpAutoMibOptions getDefault()
    {
        if (options == null) {
            options = (BSnmpAutoMibOptions) BOptions.load(TYPE);
        }
        return options;
    }
}

package com.tridium.cloud.client.backup;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Option attributes that can be provided to a manual backup request.
 */
@NiagaraType
@NiagaraProperties({
        // Both properties default to an empty string, so a struct built with the no-argument
        // constructor carries empty notes and an empty retention policy rather than null.
        @NiagaraProperty(name = "backupNotes", type = "BString", defaultValue = "BString.DEFAULT"),
        @NiagaraProperty(name = "retentionPolicy", type = "BString", defaultValue = "BString.DEFAULT")
})
public class BCloudBackupCreateInfo
        extends BStruct {

    /** Property for backupNotes info requests */
    public static final Property backupNotes = newProperty(0, BString.DEFAULT, null);

    public String getBackupNotes() {
        return getString(backupNotes);
    }

    public void setBackupNotes(String v) {
        setString(backupNotes, v, null);
    }

    /** Property for retentionPolicy info requests */
    public static final Property retentionPolicy = newProperty(0, BString.DEFAULT, null);

    public String getRetentionPolicy() {
        return getString(retentionPolicy);
    }

    public void setRetentionPolicy(String v) {
        setString(retentionPolicy, v, null);
    }

//region Type
    public Type getType(){
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BCloudBackupCreateInfo.class);
//endregion Type

//region Construction
    //region construction
    public BCloudBackupCreateInfo()
    {
    }
    //endregion construction

    //region create info creation
    public BCloudBackupCreateInfo(String backupNotes, String retentionPolicy)
    {
        // Values go through the setters so the two-argument form stores them as property values on
        // the struct. DEFAULT below is built this way with two empty strings.
        setBackupNotes(backupNotes);
        setRetentionPolicy(retentionPolicy);
    }
    //endregion create info creation
//endregion Construction

//region Constants
    /** Default creation info */
    public static final BCloudBackupCreateInfo DEFAULT = new BCloudBackupCreateInfo("", "");
//endregion Constants
}

/*
 * Holds the download URL and file name of a backup as two string properties of a Niagara struct,
 * each defaulting to BString.DEFAULT. Callers read and write them through typed getters and
 * setters, or fill both at once with the two-argument constructor.
 */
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
 * Download location and file name of a backup.
 */
@NiagaraType
@NiagaraProperties({
        // The annotation names the same two properties, with the same defaults, that the static
        // Property fields below create with newProperty.
        @NiagaraProperty(name = "downloadUrl", type = "BString", defaultValue = "BString.DEFAULT"),
        @NiagaraProperty(name = "fileName", type = "BString", defaultValue = "BString.DEFAULT")
})
public class BCloudBackupDownloadInfo
        extends BStruct {

    /** Download URL */
    public static final Property downloadUrl = newProperty(0, BString.DEFAULT, null);

    public String getDownloadUrl() {
        return getString(downloadUrl);
    }

    public void setDownloadUrl(String v) {
        setString(downloadUrl, v, null);
    }

    /** File name */
    public static final Property fileName = newProperty(0, BString.DEFAULT, null);

    public String getFileName() {
        return getString(fileName);
    }

    public void setFileName(String v) {
        setString(fileName, v, null);
    }

//region Type
    public Type getType(){
        return TYPE;
    }
    // getType returns this TYPE, which is loaded from this class through Sys.
    public static final Type TYPE = Sys.loadType(BCloudBackupDownloadInfo.class);
//endregion Type

//region Construction
    public BCloudBackupDownloadInfo() {}

    //region download info creation
    public BCloudBackupDownloadInfo(String downloadUrl, String fileName) {
        // Both values are stored through the setters, so they are kept as property values.
        setDownloadUrl(downloadUrl);
        setFileName(fileName);
    }
    //endregion download info creation
//endregion Construction

}

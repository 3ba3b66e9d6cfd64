package com.tridium.nrio;

import com.tridium.nrio.components.BIoStatus;
import com.tridium.nrio.enums.BNrioDeviceTypeEnum;
import com.tridium.nrio.points.BNrioPointDeviceExt;

import javax.baja.driver.loadable.BDownloadParameters;
import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioDualDevice represents an NRIO device that holds a secondary
 * io34Sec device.
 *
 */

@NiagaraType
@NiagaraProperties
({
    
    @NiagaraProperty(
        name="address",
        type = "int",
        defaultValue = "0",        
        flags = 65,
        facets = { @Facet( name = "BFacets.MIN", value = "0" ),
                   @Facet( name = "BFacets.MAX", value = "15" ) },
        override=true
    ),    
    @NiagaraProperty(
        name = "deviceType",
        type = "BNrioDeviceTypeEnum",
        defaultValue = "BNrioDeviceTypeEnum.none",
        flags = 1,
        override = true
    ),
    @NiagaraProperty(
        name="uid",
        type = "BBlob",
        defaultValue = "BBlob.make( defaultUid )",
        flags = 65,
        facets = {
            @Facet( name = "BFacets.FIELD_EDITOR", value = "BString.make(\"nrio:FlexBlobFE\")" ),
            @Facet( "BFacets.make(BFacets.UX_FIELD_EDITOR, BString.make(\"webEditors:FlexBlobEditor\"))" ) },
        override=true
    ),
    @NiagaraProperty(
        name="installedVersion",
        type = "String",
        defaultValue = "",
        flags = 65,
        override=true
    ),
    @NiagaraProperty(
        name="availableVersion",
        type = "String",
        defaultValue = "",
        flags = 1,
        override=true
    ),
    @NiagaraProperty(
         name="winkOutput",
         type = "int",
         defaultValue = "1",        
         facets = { @Facet( name = "BFacets.MIN", value = "1" ),
                    @Facet( name = "BFacets.MAX", value = "8" ) },
         override=true
    ),
    @NiagaraProperty(
        name="winkDuration",
        type = "BRelTime",
        defaultValue = "BRelTime.makeSeconds(10)",        
        facets = { @Facet( name = "BFacets.MAX", value = "BRelTime.makeSeconds(60)" ),
                   @Facet( name = "BFacets.MIN", value = "BRelTime.makeSeconds(5)" ) },
        override=true
    ),    
    @NiagaraProperty(
        name="points",
        type = "BNrioPointDeviceExt",
        defaultValue = "new BNrioPointDeviceExt()",
        override=true
   ),
    @NiagaraProperty(
         name="ioStatus",
         type = "BStruct",
         defaultValue = "new BIoStatus()",
         flags = 65,
         override=true
     ),
   
    @NiagaraProperty(
        name = "io34Sec",
        type = "BNrioDevice",
        defaultValue = "new BNrioDevice()"
    )    
})

@NiagaraActions( {
    @NiagaraAction(
         name = "upload",
         parameterType = "BUploadParameters",
         defaultValue = "new BUploadParameters()",
         flags = 20,
         override = true
    ),
    @NiagaraAction(
         name = "download",
         parameterType = "BDownloadParameters",
         defaultValue = "new BDownloadParameters()",
         flags = 20,
         override = true
    ),
    @NiagaraAction(
        name="winkDevice",
        flags = 4,
        override=true
    ),  
    @NiagaraAction(
        name="winkTimeout",
        flags = 4,
        override=true
    ),
    @NiagaraAction(
        name="winkCancel",
        flags = 4,
        override=true
    ),  
    @NiagaraAction(
        name="enablePolling",
        flags = 4,        
        override=true
    ),
    @NiagaraAction(
        name="disablePolling",
        flags = 4,        
        override=true
    ),
    @NiagaraAction(
        name="setPingOk",
        flags = 4,        
        override=true
    ),
    @NiagaraAction(
        name="setAddressAndPing",
        flags = 4,        
        override=true
    ),
    @NiagaraAction(
        name="dumpIoMap",
        flags = 4,
        override=true
    ),
    @NiagaraAction(
         name="readInfoMemory",
         flags = 4,
         override=true
     ),
     @NiagaraAction(
         name="clearInfoMemory",
         flags = 4,
         override=true
     )       
})
    
public class BNrioDualDevice extends BNrioDevice {

  static byte[] defaultUid = { 0, 0, 0, 0, 0, 0 };  // don't let this one change...

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "address"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code address} property.
   * @see #getAddress
   * @see #setAddress
   */
  @Generated
  public static final Property address = newProperty(65, 0, BFacets.make(BFacets.make("min",0),BFacets.make("max",15)));

////////////////////////////////////////////////////////////////
// Property "deviceType"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code deviceType} property.
   * @see #getDeviceType
   * @see #setDeviceType
   */
  @Generated
  public static final Property deviceType = newProperty(1, BNrioDeviceTypeEnum.none, null);

////////////////////////////////////////////////////////////////
// Property "uid"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code uid} property.
   * @see #getUid
   * @see #setUid
   */
  @Generated
  public static final Property uid = newProperty(65, BBlob.make(BNrioDualDevice.defaultUid), BFacets.make(BFacets.make(BFacets.FIELD_EDITOR,BString.make("nrio:FlexBlobFE")),BFacets.make(BFacets.UX_FIELD_EDITOR,BString.make("webEditors:FlexBlobEditor"))));

////////////////////////////////////////////////////////////////
// Property "installedVersion"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code installedVersion} property.
   * @see #getInstalledVersion
   * @see #setInstalledVersion
   */
  @Generated
  public static final Property installedVersion = newProperty(65, "", null);

////////////////////////////////////////////////////////////////
// Property "availableVersion"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code availableVersion} property.
   * @see #getAvailableVersion
   * @see #setAvailableVersion
   */
  @Generated
  public static final Property availableVersion = newProperty(1, "", null);

////////////////////////////////////////////////////////////////
// Property "winkOutput"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code winkOutput} property.
   * @see #getWinkOutput
   * @see #setWinkOutput
   */
  @Generated
  public static final Property winkOutput = newProperty(0, 1, BFacets.make(BFacets.make("min",1),BFacets.make("max",8)));

////////////////////////////////////////////////////////////////
// Property "winkDuration"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code winkDuration} property.
   * @see #getWinkDuration
   * @see #setWinkDuration
   */
  @Generated
  public static final Property winkDuration = newProperty(0, BRelTime.makeSeconds(10), BFacets.make(BFacets.make("max",BRelTime.makeSeconds(60)),BFacets.make("min",BRelTime.makeSeconds(5))));

////////////////////////////////////////////////////////////////
// Property "points"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code points} property.
   * @see #getPoints
   * @see #setPoints
   */
  @Generated
  public static final Property points = newProperty(0, new  BNrioPointDeviceExt(), null);

////////////////////////////////////////////////////////////////
// Property "ioStatus"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code ioStatus} property.
   * @see #getIoStatus
   * @see #setIoStatus
   */
  @Generated
  public static final Property ioStatus = newProperty(65, new  BIoStatus(), null);

////////////////////////////////////////////////////////////////
// Property "io34Sec"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code io34Sec} property.
   * @see #getIo34Sec
   * @see #setIo34Sec
   */
  @Generated
  public static final Property io34Sec = newProperty(0, new  BNrioDevice(), null);

  /**
   * Get the {@code io34Sec} property.
   * @see #io34Sec
   */
  @Generated
  public BNrioDevice getIo34Sec() { return (BNrioDevice)get(io34Sec); }

  /**
   * Set the {@code io34Sec} property.
   * @see #io34Sec
   */
  @Generated
  public void setIo34Sec(BNrioDevice v) { set(io34Sec, v, null); }

////////////////////////////////////////////////////////////////
// Action "upload"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code upload} action.
   * @see #upload()
   */
  @Generated
  public static final Action upload = newAction(20, new  BUploadParameters(), null);

////////////////////////////////////////////////////////////////
// Action "download"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code download} action.
   * @see #download()
   */
  @Generated
  public static final Action download = newAction(20, new  BDownloadParameters(), null);

////////////////////////////////////////////////////////////////
// Action "winkDevice"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code winkDevice} action.
   * @see #winkDevice()
   */
  @Generated
  public static final Action winkDevice = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "winkTimeout"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code winkTimeout} action.
   * @see #winkTimeout()
   */
  @Generated
  public static final Action winkTimeout = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "winkCancel"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code winkCancel} action.
   * @see #winkCancel()
   */
  @Generated
  public static final Action winkCancel = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "enablePolling"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code enablePolling} action.
   * @see #enablePolling()
   */
  @Generated
  public static final Action enablePolling = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "disablePolling"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code disablePolling} action.
   * @see #disablePolling()
   */
  @Generated
  public static final Action disablePolling = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "setPingOk"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code setPingOk} action.
   * @see #setPingOk()
   */
  @Generated
  public static final Action setPingOk = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "setAddressAndPing"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code setAddressAndPing} action.
   * @see #setAddressAndPing()
   */
  @Generated
  public static final Action setAddressAndPing = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "dumpIoMap"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code dumpIoMap} action.
   * @see #dumpIoMap()
   */
  @Generated
  public static final Action dumpIoMap = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "readInfoMemory"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code readInfoMemory} action.
   * @see #readInfoMemory()
   */
  @Generated
  public static final Action readInfoMemory = newAction(4, null);

////////////////////////////////////////////////////////////////
// Action "clearInfoMemory"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code clearInfoMemory} action.
   * @see #clearInfoMemory()
   */
  @Generated
  public static final Action clearInfoMemory = newAction(4, null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNrioDualDevice.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
   
}

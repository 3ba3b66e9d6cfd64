package com.tridium.aapup;

import com.tridium.aapup.datatypes.BDownloadRegionParams;
import com.tridium.aapup.datatypes.BPupPointDiscoveryConfig;
import com.tridium.aapup.datatypes.BUploadRegionParams;
import com.tridium.aapup.enums.BPingMessageSelectionEnum;
import com.tridium.aapup.enums.BPupPeerTypeEnum;
import com.tridium.aapup.job.BPupDiscoverPointsJob;
import com.tridium.aapup.job.BPupDownloadRegionJob;
import com.tridium.aapup.job.BPupLearnRegionsJob;
import com.tridium.aapup.job.BPupUploadRegionJob;
import com.tridium.aapup.messages.PupAckResponse;
import com.tridium.aapup.messages.PupAcknowledgeTransactionMessage;
import com.tridium.aapup.messages.PupErrorResponse;
import com.tridium.aapup.messages.PupFreeRegionMessage;
import com.tridium.aapup.messages.PupHelloMessage;
import com.tridium.aapup.messages.PupNumericDataResponse;
import com.tridium.aapup.messages.PupReadAttributeMessage;
import com.tridium.aapup.messages.PupReportExceptionMessage;
import com.tridium.aapup.messages.PupReportExceptionResponse;
import com.tridium.aapup.messages.PupResponse;
import com.tridium.aapup.messages.PupTimeSyncMessage;
import com.tridium.aapup.point.BPupPointDeviceExt;
import com.tridium.basicdriver.BBasicDevice;

import java.util.logging.Logger;

import javax.baja.alarm.AlarmSupport;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.alarm.BIAlarmSource;
import javax.baja.data.BIDataValue;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "unitNumber",
    type = "int",
    defaultValue = "0",
    facets = @Facet("BFacets.makeInt(0,0xFFFF)")
  ),
  
  @NiagaraProperty(
    name = "manufacturer",
    type = "int",
    defaultValue = "-1",
    flags = 1
  ),
  
  @NiagaraProperty(
    name = "controllerType",
    type = "int",
    defaultValue = "-1",
    flags = 1
  ),
  
  @NiagaraProperty(
    name = "serialNumber",
    type = "int",
    defaultValue = "0",
    flags = 1
  ),
  
  @NiagaraProperty(
    name = "controllerDescription",
    type = "String",
    defaultValue = "",
    flags = 1
  ),
  
  @NiagaraProperty(
    name = "peerType",
    type = "BPupPeerTypeEnum",
    defaultValue = "BPupPeerTypeEnum.slave",
    flags = 1
  ),
  
  @NiagaraProperty(
    name = "allowTokenPassingToThisDevice",
    type = "boolean",
    defaultValue = "true"
  ),
  
  @NiagaraProperty(
    name = "version",
    type = "boolean",
    defaultValue = "false",
    flags = 1,
    facets = @Facet("BFacets.makeBoolean(\"version 8 supported\",\"version 8 not supported\")")
  ),
  
  @NiagaraProperty(
    name = "pingMessageType",
    type = "BPingMessageSelectionEnum",
    defaultValue = "BPingMessageSelectionEnum.reportExceptionMessage"
  ),
  
  @NiagaraProperty(
    name = "nativeAlarmSourceInfo",
    type = "BAlarmSourceInfo",
    defaultValue = "new BAlarmSourceInfo()"
  ),
  
  @NiagaraProperty(
    name = "regions",
    type = "BPupRegionsFolder",
    defaultValue = "new BPupRegionsFolder()",
    flags = 6
  ),
  
  @NiagaraProperty(
    name = "points",
    type = "BPupPointDeviceExt",
    defaultValue = "new BPupPointDeviceExt()"
  ),
  
  @NiagaraProperty(
    name = "splFile",
    type = "BOrd",
    defaultValue = "BOrd.make(\"local:|file:/default.plb\")",
    flags = 4
  ),
  
  @NiagaraProperty(
    name = "allowTimeSync",
    type = "boolean",
    defaultValue = "true"
  )
})
@NiagaraActions({
  @NiagaraAction(
    name = "submitPointDiscoveryJob",
    parameterType = "BPupPointDiscoveryConfig",
    defaultValue = "new BPupPointDiscoveryConfig()",
    returnType = "BOrd",
    flags = 4
  ),
  
  @NiagaraAction(
    name = "submitLearnRegionsJob",
    parameterType = "BInteger",
    defaultValue = "BInteger.make(-1)",
    returnType = "BOrd",
    flags = 4
  ),
  
  @NiagaraAction(
    name = "submitDownloadSplJob",
    parameterType = "BDownloadRegionParams",
    defaultValue = "new BDownloadRegionParams()",
    returnType = "BOrd",
    flags = 4
  ),
  
  @NiagaraAction(
    name = "submitUploadRegionJob",
    parameterType = "BUploadRegionParams",
    defaultValue = "new BUploadRegionParams()",
    returnType = "BOrd",
    flags = 4
  ),
  
  @NiagaraAction(
    name = "genTestAlm",
    flags = 4
  ),
  
  @NiagaraAction(
    name = "syncTime"
  ),
  
  @NiagaraAction(
    name = "freeRegion",
    parameterType = "BInteger",
    defaultValue = "BInteger.make(-1)",
    flags = 4
  ),
  
  @NiagaraAction(
    name = "unlockRegion",
    parameterType = "BInteger",
    defaultValue = "BInteger.make(-1)",
    flags = 4
  ),
  
  @NiagaraAction(
    name = "readDeviceValues"
  )
})
@NiagaraTopic(
  name = "regionChanged"
)
public class BPupDevice
  extends BBasicDevice
  implements AaPupConst, BIAlarmSource
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  
  //region Property "unitNumber"
  
  /**
   * Slot for the {@code unitNumber} property.
   * @see com.tridium.aapup.BPupDevice#getUnitNumber
   * @see com.tridium.aapup.BPupDevice#setUnitNumber
   */
  @Generated
  public static final Property unitNumber = newProperty(0, 0, BFacets.makeInt(0,0xFFFF));
  
  /**
   * Get the {@code unitNumber} property.
   * @see com.tridium.aapup.BPupDevice#unitNumber
   */
  @Generated
  public int getUnitNumber() { return getInt(unitNumber); }
  
  /**
   * Set the {@code unitNumber} property.
   * @see com.tridium.aapup.BPupDevice#unitNumber
   */
  @Generated
  public void setUnitNumber(int v) { setInt(unitNumber, v, null); }
  
  //endregion Property "unitNumber"
  
  //region Property "manufacturer"
  
  /**
   * Slot for the {@code manufacturer} property.
   * @see com.tridium.aapup.BPupDevice#getManufacturer
   * @see com.tridium.aapup.BPupDevice#setManufacturer
   */
  @Generated
  public static final Property manufacturer = newProperty(1, -1, null);
  
  /**
   * Get the {@code manufacturer} property.
   * @see com.tridium.aapup.BPupDevice#manufacturer
   */
  @Generated
  public int getManufacturer() { return getInt(manufacturer); }
  
  /**
   * Set the {@code manufacturer} property.
   * @see com.tridium.aapup.BPupDevice#manufacturer
   */
  @Generated
  public void setManufacturer(int v) { setInt(manufacturer, v, null); }
  
  //endregion Property "manufacturer"
  
  //region Property "controllerType"
  
  /**
   * Slot for the {@code controllerType} property.
   * @see com.tridium.aapup.BPupDevice#getControllerType
   * @see com.tridium.aapup.BPupDevice#setControllerType
   */
  @Generated
  public static final Property controllerType = newProperty(1, -1, null);
  
  /**
   * Get the {@code controllerType} property.
   * @see com.tridium.aapup.BPupDevice#controllerType
   */
  @Generated
  public int getControllerType() { return getInt(controllerType); }
  
  /**
   * Set the {@code controllerType} property.
   * @see com.tridium.aapup.BPupDevice#controllerType
   */
  @Generated
  public void setControllerType(int v) { setInt(controllerType, v, null); }
  
  //endregion Property "controllerType"
  
  //region Property "serialNumber"
  
  /**
   * Slot for the {@code serialNumber} property.
   * @see com.tridium.aapup.BPupDevice#getSerialNumber
   * @see com.tridium.aapup.BPupDevice#setSerialNumber
   */
  @Generated
  public static final Property serialNumber = newProperty(1, 0, null);
  
  /**
   * Get the {@code serialNumber} property.
   * @see com.tridium.aapup.BPupDevice#serialNumber
   */
  @Generated
  public int getSerialNumber() { return getInt(serialNumber); }
  
  /**
   * Set the {@code serialNumber} property.
   * @see com.tridium.aapup.BPupDevice#serialNumber
   */
  @Generated
  public void setSerialNumber(int v) { setInt(serialNumber, v, null); }
  
  //endregion Property "serialNumber"
  
  //region Property "controllerDescription"
  
  /**
   * Slot for the {@code controllerDescription} property.
   * @see com.tridium.aapup.BPupDevice#getControllerDescription
   * @see com.tridium.aapup.BPupDevice#setControllerDescription
   */
  @Generated
  public static final Property controllerDescription = newProperty(1, "", null);
  
  /**
   * Get the {@code controllerDescription} property.
   * @see com.tridium.aapup.BPupDevice#controllerDescription
   */
  @Generated
  public String getControllerDescription() { return getString(controllerDescription); }
  
  /**
   * Set the {@code controllerDescription} property.
   * @see com.tridium.aapup.BPupDevice#controllerDescription
   */
  @Generated
  public void setControllerDescription(String v) { setString(controllerDescription, v, null); }
  
  //endregion Property "controllerDescription"
  
  //region Property "peerType"
  
  /**
   * Slot for the {@code peerType} property.
   * @see com.tridium.aapup.BPupDevice#getPeerType
   * @see com.tridium.aapup.BPupDevice#setPeerType
   */
  @Generated
  public static final Property peerType = newProperty(1, BPupPeerTypeEnum.slave, null);
  
  /**
   * Get the {@code peerType} property.
   * @see com.tridium.aapup.BPupDevice#peerType
   */
  @Generated
  public BPupPeerTypeEnum getPeerType() { return (BPupPeerTypeEnum)get(peerType); }
  
  /**
   * Set the {@code peerType} property.
   * @see com.tridium.aapup.BPupDevice#peerType
   */
  @Generated
  public void setPeerType(BPupPeerTypeEnum v) { set(peerType, v, null); }
  
  //endregion Property "peerType"
  
  //region Property "allowTokenPassingToThisDevice"
  
  /**
   * Slot for the {@code allowTokenPassingToThisDevice} property.
   * @see com.tridium.aapup.BPupDevice#getAllowTokenPassingToThisDevice
   * @see com.tridium.aapup.BPupDevice#setAllowTokenPassingToThisDevice
   */
  @Generated
  public static final Property allowTokenPassingToThisDevice = newProperty(0, true, null);
  
  /**
   * Get the {@code allowTokenPassingToThisDevice} property.
   * @see com.tridium.aapup.BPupDevice#allowTokenPassingToThisDevice
   */
  @Generated
  public boolean getAllowTokenPassingToThisDevice() { return getBoolean(allowTokenPassingToThisDevice); }
  
  /**
   * Set the {@code allowTokenPassingToThisDevice} property.
   * @see com.tridium.aapup.BPupDevice#allowTokenPassingToThisDevice
   */
  @Generated
  public void setAllowTokenPassingToThisDevice(boolean v) { setBoolean(allowTokenPassingToThisDevice, v, null); }
  
  //endregion Property "allowTokenPassingToThisDevice"
  
  //region Property "version"
  
  /**
   * Slot for the {@code version} property.
   * @see com.tridium.aapup.BPupDevice#getVersion
   * @see com.tridium.aapup.BPupDevice#setVersion
   */
  @Generated
  public static final Property version = newProperty(1, false, BFacets.makeBoolean("version 8 supported","version 8 not supported"));
  
  /**
   * Get the {@code version} property.
   * @see com.tridium.aapup.BPupDevice#version
   */
  @Generated
  public boolean getVersion() { return getBoolean(version); }
  
  /**
   * Set the {@code version} property.
   * @see com.tridium.aapup.BPupDevice#version
   */
  @Generated
  public void setVersion(boolean v) { setBoolean(version, v, null); }
  
  //endregion Property "version"
  
  //region Property "pingMessageType"
  
  /**
   * Slot for the {@code pingMessageType} property.
   * @see com.tridium.aapup.BPupDevice#getPingMessageType
   * @see com.tridium.aapup.BPupDevice#setPingMessageType
   */
  @Generated
  public static final Property pingMessageType = newProperty(0, BPingMessageSelectionEnum.reportExceptionMessage, null);
  
  /**
   * Get the {@code pingMessageType} property.
   * @see com.tridium.aapup.BPupDevice#pingMessageType
   */
  @Generated
  public BPingMessageSelectionEnum getPingMessageType() { return (BPingMessageSelectionEnum)get(pingMessageType); }
  
  /**
   * Set the {@code pingMessageType} property.
   * @see com.tridium.aapup.BPupDevice#pingMessageType
   */
  @Generated
  public void setPingMessageType(BPingMessageSelectionEnum v) { set(pingMessageType, v, null); }
  
  //endregion Property "pingMessageType"
  
  //region Property "nativeAlarmSourceInfo"
  
  /**
   * Slot for the {@code nativeAlarmSourceInfo} property.
   * @see com.tridium.aapup.BPupDevice#getNativeAlarmSourceInfo
   * @see com.tridium.aapup.BPupDevice#setNativeAlarmSourceInfo
   */
  @Generated
  public static final Property nativeAlarmSourceInfo = newProperty(0, new BAlarmSourceInfo(), null);
  
  /**
   * Get the {@code nativeAlarmSourceInfo} property.
   * @see com.tridium.aapup.BPupDevice#nativeAlarmSourceInfo
   */
  @Generated
  public BAlarmSourceInfo getNativeAlarmSourceInfo() { return (BAlarmSourceInfo)get(nativeAlarmSourceInfo); }
  
  /**
   * Set the {@code nativeAlarmSourceInfo} property.
   * @see com.tridium.aapup.BPupDevice#nativeAlarmSourceInfo
   */
  @Generated
  public void setNativeAlarmSourceInfo(BAlarmSourceInfo v) { set(nativeAlarmSourceInfo, v, null); }
  
  //endregion Property "nativeAlarmSourceInfo"
  
  //region Property "regions"
  
  /**
   * Slot for the {@code regions} property.
   * @see com.tridium.aapup.BPupDevice#getRegions
   * @see com.tridium.aapup.BPupDevice#setRegions
   */
  @Generated
  public static final Property regions = newProperty(6, new BPupRegionsFolder(), null);
  
  /**
   * Get the {@code regions} property.
   * @see com.tridium.aapup.BPupDevice#regions
   */
  @Generated
  public BPupRegionsFolder getRegions() { return (BPupRegionsFolder)get(regions); }
  
  /**
   * Set the {@code regions} property.
   * @see com.tridium.aapup.BPupDevice#regions
   */
  @Generated
  public void setRegions(BPupRegionsFolder v) { set(regions, v, null); }
  
  //endregion Property "regions"
  
  //region Property "points"
  
  /**
   * Slot for the {@code points} property.
   * @see com.tridium.aapup.BPupDevice#getPoints
   * @see com.tridium.aapup.BPupDevice#setPoints
   */
  @Generated
  public static final Property points = newProperty(0, new BPupPointDeviceExt(), null);
  
  /**
   * Get the {@code points} property.
   * @see com.tridium.aapup.BPupDevice#points
   */
  @Generated
  public BPupPointDeviceExt getPoints() { return (BPupPointDeviceExt)get(points); }
  
  /**
   * Set the {@code points} property.
   * @see com.tridium.aapup.BPupDevice#points
   */
  @Generated
  public void setPoints(BPupPointDeviceExt v) { set(points, v, null); }
  
  //endregion Property "points"
  
  //region Property "splFile"
  
  /**
   * Slot for the {@code splFile} property.
   * @see com.tridium.aapup.BPupDevice#getSplFile
   * @see com.tridium.aapup.BPupDevice#setSplFile
   */
  @Generated
  public static final Property splFile = newProperty(4, BOrd.make("local:|file:/default.plb"), null);
  
  /**
   * Get the {@code splFile} property.
   * @see com.tridium.aapup.BPupDevice#splFile
   */
  @Generated
  public BOrd getSplFile() { return (BOrd)get(splFile); }
  
  /**
   * Set the {@code splFile} property.
   * @see com.tridium.aapup.BPupDevice#splFile
   */
  @Generated
  public void setSplFile(BOrd v) { set(splFile, v, null); }
  
  //endregion Property "splFile"
  
  //region Property "allowTimeSync"
  
  /**
   * Slot for the {@code allowTimeSync} property.
   * @see com.tridium.aapup.BPupDevice#getAllowTimeSync
   * @see com.tridium.aapup.BPupDevice#setAllowTimeSync
   */
  @Generated
  public static final Property allowTimeSync = newProperty(0, true, null);
  
  /**
   * Get the {@code allowTimeSync} property.
   * @see com.tridium.aapup.BPupDevice#allowTimeSync
   */
  @Generated
  public boolean getAllowTimeSync() { return getBoolean(allowTimeSync); }
  
  /**
   * Set the {@code allowTimeSync} property.
   * @see com.tridium.aapup.BPupDevice#allowTimeSync
   */
  @Generated
  public void setAllowTimeSync(boolean v) { setBoolean(allowTimeSync, v, null); }
  
  //endregion Property "allowTimeSync"
  
  //region Action "submitPointDiscoveryJob"
  
  /**
   * Slot for the {@code submitPointDiscoveryJob} action.
   * @see com.tridium.aapup.BPupDevice#submitPointDiscoveryJob(com.tridium.aapup.datatypes.BPupPointDiscoveryConfig parameter)
   */
  @Generated
  public static final Action submitPointDiscoveryJob = newAction(4, new BPupPointDiscoveryConfig(), null);
  
  /**
   * Invoke the {@code submitPointDiscoveryJob} action.
   * @see com.tridium.aapup.BPupDevice#submitPointDiscoveryJob
   */
  @Generated
  public BOrd submitPointDiscoveryJob(BPupPointDiscoveryConfig parameter) { return (BOrd)invoke(submitPointDiscoveryJob, parameter, null); }
  
  //endregion Action "submitPointDiscoveryJob"
  
  //region Action "submitLearnRegionsJob"
  
  /**
   * Slot for the {@code submitLearnRegionsJob} action.
   * @see com.tridium.aapup.BPupDevice#submitLearnRegionsJob(BInteger parameter)
   */
  @Generated
  public static final Action submitLearnRegionsJob = newAction(4, BInteger.make(-1), null);
  
  /**
   * Invoke the {@code submitLearnRegionsJob} action.
   * @see com.tridium.aapup.BPupDevice#submitLearnRegionsJob
   */
  @Generated
  public BOrd submitLearnRegionsJob(BInteger parameter) { return (BOrd)invoke(submitLearnRegionsJob, parameter, null); }
  
  //endregion Action "submitLearnRegionsJob"
  
  //region Action "submitDownloadSplJob"
  
  /**
   * Slot for the {@code submitDownloadSplJob} action.
   * @see com.tridium.aapup.BPupDevice#submitDownloadSplJob(com.tridium.aapup.datatypes.BDownloadRegionParams parameter)
   */
  @Generated
  public static final Action submitDownloadSplJob = newAction(4, new BDownloadRegionParams(), null);
  
  /**
   * Invoke the {@code submitDownloadSplJob} action.
   * @see com.tridium.aapup.BPupDevice#submitDownloadSplJob
   */
  @Generated
  public BOrd submitDownloadSplJob(BDownloadRegionParams parameter) { return (BOrd)invoke(submitDownloadSplJob, parameter, null); }
  
  //endregion Action "submitDownloadSplJob"
  
  //region Action "submitUploadRegionJob"
  
  /**
   * Slot for the {@code submitUploadRegionJob} action.
   * @see com.tridium.aapup.BPupDevice#submitUploadRegionJob(com.tridium.aapup.datatypes.BUploadRegionParams parameter)
   */
  @Generated
  public static final Action submitUploadRegionJob = newAction(4, new BUploadRegionParams(), null);
  
  /**
   * Invoke the {@code submitUploadRegionJob} action.
   * @see com.tridium.aapup.BPupDevice#submitUploadRegionJob
   */
  @Generated
  public BOrd submitUploadRegionJob(BUploadRegionParams parameter) { return (BOrd)invoke(submitUploadRegionJob, parameter, null); }
  
  //endregion Action "submitUploadRegionJob"
  
  //region Action "genTestAlm"
  
  /**
   * Slot for the {@code genTestAlm} action.
   * @see com.tridium.aapup.BPupDevice#genTestAlm()
   */
  @Generated
  public static final Action genTestAlm = newAction(4, null);
  
  /**
   * Invoke the {@code genTestAlm} action.
   * @see com.tridium.aapup.BPupDevice#genTestAlm
   */
  @Generated
  public void genTestAlm() { invoke(genTestAlm, null, null); }
  
  //endregion Action "genTestAlm"
  
  //region Action "syncTime"
  
  /**
   * Slot for the {@code syncTime} action.
   * @see com.tridium.aapup.BPupDevice#syncTime()
   */
  @Generated
  public static final Action syncTime = newAction(0, null);
  
  /**
   * Invoke the {@code syncTime} action.
   * @see com.tridium.aapup.BPupDevice#syncTime
   */
  @Generated
  public void syncTime() { invoke(syncTime, null, null); }
  
  //endregion Action "syncTime"
  
  //region Action "freeRegion"
  
  /**
   * Slot for the {@code freeRegion} action.
   * @see com.tridium.aapup.BPupDevice#freeRegion(BInteger parameter)
   */
  @Generated
  public static final Action freeRegion = newAction(4, BInteger.make(-1), null);
  
  /**
   * Invoke the {@code freeRegion} action.
   * @see com.tridium.aapup.BPupDevice#freeRegion
   */
  @Generated
  public void freeRegion(BInteger parameter) { invoke(freeRegion, parameter, null); }
  
  //endregion Action "freeRegion"
  
  //region Action "unlockRegion"
  
  /**
   * Slot for the {@code unlockRegion} action.
   * @see com.tridium.aapup.BPupDevice#unlockRegion(BInteger parameter)
   */
  @Generated
  public static final Action unlockRegion = newAction(4, BInteger.make(-1), null);
  
  /**
   * Invoke the {@code unlockRegion} action.
   * @see com.tridium.aapup.BPupDevice#unlockRegion
   */
  @Generated
  public void unlockRegion(BInteger parameter) { invoke(unlockRegion, parameter, null); }
  
  //endregion Action "unlockRegion"
  
  //region Action "readDeviceValues"
  
  /**
   * Slot for the {@code readDeviceValues} action.
   * @see com.tridium.aapup.BPupDevice#readDeviceValues()
   */
  @Generated
  public static final Action readDeviceValues = newAction(0, null);
  
  /**
   * Invoke the {@code readDeviceValues} action.
   * @see com.tridium.aapup.BPupDevice#readDeviceValues
   */
  @Generated
  public void readDeviceValues() { invoke(readDeviceValues, null, null); }
  
  //endregion Action "readDeviceValues"
  
  //region Topic "regionChanged"
  
  /**
   * Slot for the {@code regionChanged} topic.
   * @see com.tridium.aapup.BPupDevice#fireRegionChanged(BValue event)
   */
  @Generated
  public static final Topic regionChanged = newTopic(0, null);
  
  /**
   * Fire an event for the {@code regionChanged} topic.
   * @see com.tridium.aapup.BPupDevice#regionChanged
   */
  @Generated
  public void fireRegionChanged(BValue event) { fire(regionChanged, event, null); }
  
  //endregion Topic "regionChanged"
  
  //region Type
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupDevice.class);
  
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BPupDevice() 
  { 
    setFlags(upload, 4); 
    setFlags(download, 4); 
  }
  
  public void started()
    throws Exception
  { 
    super.started(); 

	if ( getAllowTokenPassingToThisDevice()
	  && pupNetwork().getTokenPassConfig().getTokenPassingEnabled() )
      {
        pupNetwork().getPeerList().addRecord(getUnitNumber(),
                                             getPeerType());
      }
    
    alarmSupport = new AlarmSupport(this, 
    				    getNativeAlarmSourceInfo());
    
    oldUnitNumber = getUnitNumber();
    readDeviceValues();
  }
  
  public void changed(Property property, Context c)
  {
    super.changed(property, c);
    
    if (!isRunning())
      return;
    
    if (property == unitNumber)
      {
        readDeviceValues();
      }
      
    if (property == unitNumber 
        || property == peerType)
      {
        pupNetwork().getPeerList().removeRecord(oldUnitNumber);
        
        oldUnitNumber = getUnitNumber();
      
	    if ( getAllowTokenPassingToThisDevice()
	      && pupNetwork().getTokenPassConfig().getTokenPassingEnabled() )
          {
            pupNetwork().getPeerList().addRecord(getUnitNumber(),
                                                 getPeerType());
          }
      }

    if (property == allowTokenPassingToThisDevice)
      {
	    if ( getAllowTokenPassingToThisDevice() )
          {
			if ( pupNetwork().getTokenPassConfig().getTokenPassingEnabled() )
			  {
				pupNetwork().getPeerList().addRecord(getUnitNumber(),
													 getPeerType());
			  }
          }
        else
          {
            pupNetwork().getPeerList().removeRecord(getUnitNumber());
          }
      }
  }

  public void stopped()
    throws Exception
  { 
    super.stopped(); 
    
    pupNetwork().getPeerList().removeRecord(getUnitNumber());
  }

  public Type getNetworkType()
  {
    return BPupNetwork.TYPE;
  }
  
  public BPupNetwork pupNetwork()
  {
    return (BPupNetwork)getNetwork();
  }
  
  public Logger getPupLog()
  {
    return pupNetwork().getPupLog();
  }
  
  public BOrd doSubmitPointDiscoveryJob(BPupPointDiscoveryConfig params,
  									    Context c)
  {
  	return (new BPupDiscoverPointsJob(this, params)).submit(c);
  }																
  
  public BOrd doSubmitLearnRegionsJob(BInteger unit,
                                      Context c)
  {
    return (new BPupLearnRegionsJob(this, unit.getInt())).submit(c);
  }
  
  public BOrd doSubmitDownloadSplJob(BDownloadRegionParams params)
  {
    if (params == null)
      return null;
    return (new BPupDownloadRegionJob(this, params)).submit(null);
  }
  
  public BOrd doSubmitUploadRegionJob(BUploadRegionParams params)
  {
    if (params == null)
      return null;
    return (new BPupUploadRegionJob(this, params)).submit(null);
  }
  
  public void doPing()
  {
    getPupLog().fine("doPing "+getUnitNumber());
    // ordinals: 0 = report exception, 1 = hello, 2 = read attribute
    switch (getPingMessageType().getOrdinal())
      {
      case 2:
        PupReadAttributeMessage attreq = 
          new PupReadAttributeMessage(getUnitNumber(),
      		                      65280,
      		                      "ID");
        PupResponse attrsp = (PupResponse)pupNetwork().sendSync(attreq);
        
        if (attrsp != null)
          {
            if (!attrsp.getIn().verifyChecksum())
              { 
                getPupLog().fine("Checksum Error pinging "+getUnitNumber());
                pingFail("Bad Checksum");
                return;
              }

            if (attrsp.getIn().getUnitNumber() != getUnitNumber())
              {
                getPupLog().severe("Ping: Request to unit "
                                   + getUnitNumber()
                                   + " but received from "
                                   + attrsp.getIn().getUnitNumber());
                pingFail("Requested unit "
                         + getUnitNumber()
                         + " but received "
                         + attrsp.getIn().getUnitNumber());
                return;
              }

            getPupLog().fine("Read Succeeded!");
          
            if (attrsp instanceof PupNumericDataResponse)
              {
                getPupLog().fine("ping "+getUnitNumber());
                pingOk();
                return;
              }
            else
            if (attrsp instanceof PupErrorResponse)
              {
                PupErrorResponse errRsp = (PupErrorResponse)attrsp;
              
                getPupLog().fine("Received error response pinging "
                                 +getUnitNumber());
                pingFail(errRsp.getError());
                return;
              }
            else
              {
                getPupLog().fine("Received invalid message type pinging "
                                 +getUnitNumber());
                pingFail("invalid message type");
              }
            return;
          }
        
        getPupLog().fine("Ping Failed - no response pinging "+getUnitNumber());
        pingFail("No Response");
        return;
      
      case 1:
        PupHelloMessage req = new PupHelloMessage(getUnitNumber());
        PupResponse rsp = (PupResponse)pupNetwork().sendSync(req);

        if (rsp != null)
          {
            if (!rsp.getIn().verifyChecksum())
              { 
                getPupLog().fine("Checksum Error pinging "+getUnitNumber());
                pingFail("Bad Checksum");
                return;
              }

            if (rsp.getIn().getUnitNumber() != getUnitNumber())
              {
                getPupLog().severe("Ping: Request to unit "
                                   + getUnitNumber()
                                   + " but received from "
                                   + rsp.getIn().getUnitNumber());
                pingFail("Requested unit "
                         + getUnitNumber()
                         + " but received "
                         + rsp.getIn().getUnitNumber());
                return;
              }

            getPupLog().fine("Read Succeeded!");
          
            if (rsp instanceof PupAckResponse)
              {
                getPupLog().fine("ping "+getUnitNumber());
                pingOk();
                return;
              }
            else
              {
                getPupLog().fine("Received invalid message type pinging "
                                 +getUnitNumber());
                pingFail("invalid message type");
              }
            return;
          }
        
        getPupLog().fine("Ping Failed - no response pinging "+getUnitNumber());
        pingFail("No Response");
        return;
      
      case 0:
        boolean moreExceptions = true;    
        while (moreExceptions)
          {
	        PupReportExceptionMessage req2 = 
	          new PupReportExceptionMessage(getUnitNumber());
            PupResponse rsp2 = (PupResponse)pupNetwork().sendSync(req2);
        
            if (rsp2 != null)
              {
                if (!rsp2.getIn().verifyChecksum())
                  { 
                    getPupLog().fine("Checksum Error pinging "+getUnitNumber());
                    pingFail("Bad Checksum");
                    return;
                  }

                if (rsp2.getIn().getUnitNumber() != getUnitNumber())
                  {
                    getPupLog().severe("Ping: Request to unit "
                                       + getUnitNumber()
                                       + " but received from "
                                       + rsp2.getIn().getUnitNumber());
                    pingFail("Requested unit "
                             + getUnitNumber()
                             + " but received "
                             + rsp2.getIn().getUnitNumber());
                    return;
                  }

                getPupLog().severe("Read Succeeded!");
          
                if (rsp2 instanceof PupReportExceptionResponse)
                  {
                    PupReportExceptionResponse excRsp = 
                      (PupReportExceptionResponse)rsp2;

                    getPupLog().severe("ping "+getUnitNumber()
                        			     +":transaction = "
                        			     +excRsp.getTransactionNumber());
                     
                    if (excRsp.getTransactionNumber() == 0)
                      {
                        moreExceptions = false;
                        pingOk();
                        return;
                      }
                    generateAlarm(excRsp);
                    // keep polling until the device reports no more exceptions
                    continue;
            	  }
	            else
	            if (rsp2 instanceof PupErrorResponse)
	              {
	                PupErrorResponse errRsp = (PupErrorResponse)rsp2;
				              
	                getPupLog().fine("Received error response pinging "
							 		 +getUnitNumber());
	                pingFail(errRsp.getError());
	                return;
	              }
	            else
	              {
	                getPupLog().fine("Received invalid message type pinging "
							 		 +getUnitNumber());
	                pingFail("invalid message type");
	              }
	            return;
	          }
	        else
	          {
	        	getPupLog().fine("Ping Failed - no response pinging "
	            				 +getUnitNumber());
	        	pingFail("No Response");
	        	return;
	          }
          }
        return;
      default:
        pingFail("no message type for ping");
      }
  }
  
  public void pingOk()
  {
    if (isDown())
      {
        doSyncTime();
        doReadDeviceValues();
      }
      
    super.pingOk();
  }
  
  public void doGenTestAlm()
  {
    System.out.println("new test alarm");
    boolean test = true;
    PupReportExceptionResponse rsp = new PupReportExceptionResponse(test);
    
    System.out.println(rsp);
    System.out.println("calculated checksum:"+rsp.getIn().getCalculatedChecksum());
    generateAlarm(rsp);
  }
  
  public void doSyncTime()
  {
    if (getAllowTimeSync())
      {
        getPupLog().fine("doSyncTime");
        PupTimeSyncMessage req = new PupTimeSyncMessage(getUnitNumber(),
                                                        BAbsTime.now());
        req.setHoliday(pupNetwork().getHoliday().getBoolean());

                                      
        pupNetwork().sendSync(req);
      }
  }
  
  public void doUnlockRegion(BInteger bregion)
  {
    final int region = bregion.getInt();
    
    getPupLog().fine("doUnlockRegion:" 
                     + bregion.getInt());
    
    pupNetwork().post(
      new Runnable()
        {
          public void run()
            {
	          PupFreeRegionMessage msg =
	            new PupFreeRegionMessage(getUnitNumber(),
	                                     region,
	                                     false);
	          PupResponse rsp = 
	            (PupResponse)pupNetwork().sendSync(msg);

              if (rsp != null && rsp.getIn().getUnitNumber() != getUnitNumber())
                {
                  getPupLog().severe("Unlock Region: Request to unit "
                                     + getUnitNumber()
                                     + " but received from "
                                     + rsp.getIn().getUnitNumber());
                  return;
                }
                    
	          if (rsp instanceof PupAckResponse)
	            getPupLog().info("successfully unlocked region "+region);
	          else
	            getPupLog().severe("unable to unlock region "+region);
	          fireRegionChanged(BString.make(""));
            }
        }
      );
  }
  
  public void doFreeRegion(BInteger bregion)
  {
    final int region = bregion.getInt();
    
    getPupLog().fine("doFreeRegion:" 
                     + bregion.getInt());
    
    pupNetwork().post(
      new Runnable()
        {
          public void run()
            {
	          PupFreeRegionMessage msg =
	            new PupFreeRegionMessage(getUnitNumber(),
	                                     region,
	                                     true);
	          PupResponse rsp = 
	            (PupResponse)pupNetwork().sendSync(msg);

              if (rsp != null)
                {
                  if (rsp.getIn().getUnitNumber() != getUnitNumber())
                    {
                      getPupLog().severe("Free Region: Request to unit "
                                         + getUnitNumber()
                                         + " but received from "
                                         + rsp.getIn().getUnitNumber());
                    }
                  else
	                if (rsp instanceof PupAckResponse)
	                  getPupLog().info("successfully freed region "+region);
	                else
	                  getPupLog().severe("unable to free region "+region);
                }
	          fireRegionChanged(BString.make(""));
            }
        }
      );
  }
  
  public void doReadDeviceValues()
  {
    getPupLog().fine("doReadDeviceValues:" + getUnitNumber());
    pupNetwork().post(
      new Runnable()
        {
          public void run()
            { 
              PupResponse rsp;
              PupNumericDataResponse dataRsp;
              
              rsp = (PupResponse)pupNetwork().sendSync(
                      new PupReadAttributeMessage(getUnitNumber(),
                                                  65280,
                                                  "CT"));
      
              if (rsp == null)
                {
                  getPupLog().severe("unit "+getUnitNumber()
                                     +":no response while determining controller type, defaulting to -1");
                  setControllerType(-1);
                }
              else
              if (!rsp.getIn().verifyChecksum())
                {
                  getPupLog().severe("unit "+getUnitNumber()
                                     +":checksum error while determining controller type, defaulting to -1");
                  setControllerType(-1);
                }
              else
              if (rsp.getIn().getUnitNumber() != getUnitNumber())
                {
                  getPupLog().severe("unit "+getUnitNumber()
                                     +":while determining controller type, responding unit number "
                                     +rsp.getIn().getUnitNumber()
                                     +" does not equal requested unit number "
                                     +getUnitNumber());
                  setControllerType(-1);
                }
              else
              if (rsp instanceof PupNumericDataResponse)
                {
                  dataRsp = (PupNumericDataResponse)rsp;
                  setControllerType(dataRsp.getDouble().getInt());
                  getPupLog().info("unit "+
                                   getUnitNumber()+
                                   ":controller type = "+
                                   getControllerType());
                }
              else
                {
                  getPupLog().severe("unit "+getUnitNumber()
                                     +":invalid response type determining controller type, defaulting to -1");
                  setControllerType(-1);
                }
      
                rsp = (PupResponse)pupNetwork().sendSync(
                new PupReadAttributeMessage(getUnitNumber(),
              		  					    65280,
                                            "CM"));
      
              if (rsp == null)
                {
                  getPupLog().severe("unit "+getUnitNumber()+":no response while determining manufactuer, defaulting to -1");
                  setManufacturer(-1);
                }
              else
              if (!rsp.getIn().verifyChecksum())
                {
                  getPupLog().severe("unit "+getUnitNumber()+":checksum error while determining manufactuer, defaulting to -1");
                  setManufacturer(-1);
                }
              else
              if (rsp.getIn().getUnitNumber() != getUnitNumber())
                {
                  getPupLog().severe("unit "+getUnitNumber()
                                     +":while determining manuf, responding unit number "
                                     +rsp.getIn().getUnitNumber()
                                     +" does not equal requested unit number "
                                     +getUnitNumber());
                  setManufacturer(-1);
                }
              else
              if (rsp instanceof PupNumericDataResponse)
                {
                  dataRsp = (PupNumericDataResponse)rsp;
                  setManufacturer(dataRsp.getDouble().getInt());
                  getPupLog().info("device "
                		     	   +getUnitNumber()
                		     	   +" manufacturer = "+ getManufacturer());
                }
              else
                {
                  getPupLog().severe("warning - "
                		    		 +getUnitNumber()
                		    		 +":unable to determine manufacturer, defaulting to -1");
                  setManufacturer(-1);
                }
          
              int infoChannel = getControllerType() < 100 ?
                                  32768 :
                                  65280;

              rsp = (PupResponse)pupNetwork().sendSync(
                      new PupReadAttributeMessage(getUnitNumber(),
                                                  infoChannel,
                                                  "SN"));
      
              if (rsp == null)
                {
                  getPupLog().severe("unit "+getUnitNumber()+":no response while determining sn, defaulting to 0");
                  setSerialNumber(0);
                }
              else
              if (!rsp.getIn().verifyChecksum())
                {
                  getPupLog().severe("unit "+getUnitNumber()+":checksum error while determining sn, defaulting to 0");
                  setSerialNumber(0);
                }
              else
              if (rsp.getIn().getUnitNumber() != getUnitNumber())
                {
                  getPupLog().severe("unit "+getUnitNumber()
                                     +":while determining sn, responding unit number "
                                     +rsp.getIn().getUnitNumber()
                                     +" does not equal requested unit number "
                                     +getUnitNumber());
                  setSerialNumber(0);
                }
              else
              if (rsp instanceof PupNumericDataResponse)
                {
                  dataRsp = (PupNumericDataResponse)rsp;
                  setSerialNumber(dataRsp.getDouble().getInt()&0x00007fff);
                }
              else
                {
                  getPupLog().severe("warning - "
                		     	     +getUnitNumber()
                		     	     +":unable to determine serial number, defaulting to 0");
                  setSerialNumber(0);
                }
          
                getPupLog().info("device "
                        	     +getUnitNumber()
                        	     +" serial number = "+ getSerialNumber());
                setControllerDescription(
                  pupNetwork().getControllerDescription(getManufacturer(),
                		  								getControllerType()));
        
                rsp = (PupResponse)pupNetwork().sendSync(
                        new PupReadAttributeMessage(getUnitNumber(),
                        						    65280,
                                                    "TP"));
      
                if (rsp == null)
                {
                    getPupLog().severe("unit "+getUnitNumber()+":no response while determining peer type, defaulting to slave");
                    setPeerType(BPupPeerTypeEnum.slave);
                }
                else
                if (!rsp.getIn().verifyChecksum())
                  {
                    getPupLog().severe("unit "+getUnitNumber()+":checksum error while determining peer type, defaulting to slave");
                    setPeerType(BPupPeerTypeEnum.slave);
                  }
                else
                if (rsp.getIn().getUnitNumber() != getUnitNumber())
                  {
                    getPupLog().severe("unit "+getUnitNumber()
                                       +":while determining peer type, responding unit number "
                                       +rsp.getIn().getUnitNumber()
                                       +" does not equal requested unit number "
                                       +getUnitNumber());
                    setPeerType(BPupPeerTypeEnum.slave);
                  }
                else
                if (rsp instanceof PupNumericDataResponse)
                  {
                    dataRsp = (PupNumericDataResponse)rsp;
                    setPeerType(BPupPeerTypeEnum.make(dataRsp.getDouble().getInt()));
                    getPupLog().info("unit "+
                                     getUnitNumber()+
                                     ":peer type = "+
                                     getPeerType());
                  }
                else
                if (rsp instanceof PupErrorResponse)
                  {
                    PupErrorResponse errRsp = (PupErrorResponse)rsp;
                  
                    if (errRsp.getErrorNumber() == 65532)
                      {
                        setPeerType(BPupPeerTypeEnum.slave);
                        getPupLog().info("unit "+getUnitNumber()+":peer type = "+getPeerType());
                      }
                    else
                      {
                        setPeerType(BPupPeerTypeEnum.slave);
                        getPupLog().info("unit "+getUnitNumber()
                                         +":error response = "
                                         +errRsp.getErrorNumber()
                                         + " ,defaulting to slave");
                      }
                  }
                else
                  {
                    getPupLog().severe("warning - unit "+getUnitNumber()+":unable to determine peer type, defaulting to slave");
                    setPeerType(BPupPeerTypeEnum.slave);
                  }
            }
        });
  }
  
  public void generateAlarm(PupReportExceptionResponse rsp)
  {
    String msgText;
    
    msgText = "unit:"+getUnitNumber()
              +" class:"
              +rsp.getExceptionClass()
              +" channel:"
              +Integer.toHexString(rsp.getExceptionChannel())
              +" cause:"
              +rsp.getCause()
              +" desc:"
              +rsp.getExceptionText();
    
    String[] keys = new String[2];
    BIDataValue[] values = new BIDataValue[2];
    
    keys[0] = "transaction";
    values[0] = BInteger.make(rsp.getTransactionNumber());
    keys[1] = "msgText";
    values[1] = BString.make(msgText);
    
    BFacets alarmFacets = BFacets.make(keys, values);
    try
      {
        if (rsp.isReturnToNormal())
          alarmSupport.toNormal(alarmFacets, null);
        else
          alarmSupport.newOffnormalAlarm(alarmFacets);
      }
    catch (Exception e)
      {
        e.printStackTrace();
      }
  }
  
  private class AlarmTransactionAck
  	implements Runnable
  {
  	BPupDevice source;
  	BAlarmRecord alarmRecord;
  	BPupNetwork basicNet;
  	BRelTime responseTimeout;
	int retryCount;

  	
    public AlarmTransactionAck(BPupNetwork basicNet, 
                               BAlarmRecord alarmRecord,
                               BPupDevice source)
      {
        this.basicNet = basicNet;
        this.alarmRecord = alarmRecord;
        this.source = source;
        this.responseTimeout = pupNetwork().getResponseTimeout();
        this.retryCount = pupNetwork().getRetryCount();
      }
   
    public void run()
      {
        if (source == null)
          return;
        
	    BFacets alarmData = (BFacets)alarmRecord.getAlarmData();
	        
	    BInteger transaction = (BInteger)alarmData.get("transaction");
	        
	   	PupAcknowledgeTransactionMessage req = 
	      new PupAcknowledgeTransactionMessage(source.getUnitNumber(),
	                                           transaction.getInt());
	    PupResponse response = 
          (PupResponse)basicNet.sendSync(req,
                                         responseTimeout,
                                         retryCount);
        if (response == null)
          {
            getPupLog().severe("Ack Alarm: no response, unit number "+getUnitNumber());
            return;
          }
        
        if (response.getIn().getUnitNumber() != getUnitNumber())
          {
            getPupLog().fine("Ack Alarm: Request to unit "
                             + getUnitNumber()
                             + " but received from "
                             + response.getIn().getUnitNumber());
            return;
          }
        
        if (response instanceof PupAckResponse)
	      {
	        try 
	          {
	            alarmSupport.ackAlarm(alarmRecord);
	          }
	        catch (Exception e)
	          {
	            getPupLog().severe("unable to acknowledge exception from device "
								   +source.getUnitNumber()
								   +" ,transaction="+transaction.getInt());
	          }
          }
        else
        if (response instanceof PupErrorResponse)
          {
            PupErrorResponse errRsp = (PupErrorResponse)response;
            
            if (errRsp.getErrorNumber() == 65534)
              {
                getPupLog().fine("device "
                                 +source.getUnitNumber()
                                 +" does not support native alarm ack");
	            try 
	              {
	                alarmSupport.ackAlarm(alarmRecord);
	              }
	            catch (Exception e)
	              {
	                getPupLog().severe("unable to acknowledge exception from device "
									   +source.getUnitNumber()
									   +" ,transaction="+transaction.getInt());
	              }
	          }
            else
              getPupLog().severe("error response acknowledging transaction from device "
								 +source.getUnitNumber()
								 +" ,transaction="+transaction.getInt()
								 +" ,error="+errRsp.codeToString(errRsp.getErrorNumber()));
            return;
          }
	    else
          getPupLog().severe("invalid response acknowledging transaction from device "
 					         +source.getUnitNumber()
					         +" ,transaction="+transaction.getInt());
      }   	
  }
  
  public BBoolean doAckAlarm(BAlarmRecord alarmRecord)
  {
    getPupLog().fine("doAckAlarm:"+alarmRecord);
    
    BObject transaction = alarmRecord.getAlarmFacet("transaction");
    
 	if (transaction == null)
	  return super.doAckAlarm(alarmRecord);
 	
 	pupNetwork().post(new AlarmTransactionAck(pupNetwork(),
 											  alarmRecord,
 											  this));
 	
	return BBoolean.make(false);
  }
  
  private int oldUnitNumber;
  private AlarmSupport alarmSupport;

  public static Lexicon LEXICON = Lexicon.make("aapup");

}

package com.tridium.ccn;

import com.tridium.ccn.enums.BCcnDeviceTypeEnum;
import com.tridium.platCcn.BCcnPlatformService;
import com.tridium.platCcn.CcnResponseBuffer;
import com.tridium.platCcn.CcnTableDef;

import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A CCN controller at a bus and element address.
 */
@NiagaraType
@NiagaraProperty(name = "deviceName", type = "String", defaultValue = "")
@NiagaraProperty(name = "busNo", type = "int", defaultValue = "0", facets = @Facet("BFacets.makeInt(0, 239)"))
@NiagaraProperty(name = "elemNo", type = "int", defaultValue = "1", facets = @Facet("BFacets.makeInt(1, 239)"))
@NiagaraProperty(name = "deviceType", type = "BCcnDeviceTypeEnum", defaultValue = "BCcnDeviceTypeEnum.Unknown")
@NiagaraProperty(name = "deviceStatus", type = "String", defaultValue = "", flags = Flags.READONLY | Flags.TRANSIENT)
public class BCcnDevice
  extends BDevice
{
  @Generated
  public static final Property deviceName = newProperty(0, "", null);
  @Generated
  public String getDeviceName() { return getString(deviceName); }
  @Generated
  public void setDeviceName(String v) { setString(deviceName, v, null); }

  @Generated
  public static final Property busNo = newProperty(0, 0, BFacets.makeInt(0, 239));
  @Generated
  public int getBusNo() { return getInt(busNo); }
  @Generated
  public void setBusNo(int v) { setInt(busNo, v, null); }

  @Generated
  public static final Property elemNo = newProperty(0, 1, BFacets.makeInt(1, 239));
  @Generated
  public int getElemNo() { return getInt(elemNo); }
  @Generated
  public void setElemNo(int v) { setInt(elemNo, v, null); }

  @Generated
  public static final Property deviceType = newProperty(0, BCcnDeviceTypeEnum.Unknown, null);
  @Generated
  public BCcnDeviceTypeEnum getDeviceType() { return (BCcnDeviceTypeEnum)get(deviceType); }
  @Generated
  public void setDeviceType(BCcnDeviceTypeEnum v) { set(deviceType, v, null); }

  @Generated
  public static final Property deviceStatus = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  @Generated
  public String getDeviceStatus() { return getString(deviceStatus); }
  @Generated
  public void setDeviceStatus(String v) { setString(deviceStatus, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnDevice.class);

  public Type getNetworkType() { return BCcnNetwork.TYPE; }

  /**
   * Reads a table of the controller over the station's CCN link: the device is up when it
   * answers with data.
   */
  public void doPing()
    throws Exception
  {
    BCcnPlatformService service = (BCcnPlatformService)Sys.getService(BCcnPlatformService.TYPE);
    CcnResponseBuffer response = service.readTable(new CcnTableDef((byte)getElemNo(), (byte)getBusNo(), null,
      (short)0, (byte)0, (byte)0, (byte)0, (byte)0));
    if (response != null && response.isValidResponse())
      pingOk();
    else
      pingFail("no response from bus " + getBusNo() + " element " + getElemNo());
  }
}

package com.tridium.ccn.point;

import com.tridium.ccn.BCcnDevice;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The points of a CCN device: its table groups and tables, which hold the points.
 */
@NiagaraType
public class BCcnPointDeviceExt
  extends BPointDeviceExt
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPointDeviceExt.class);

  public BCcnDevice getCcnDevice() { return (BCcnDevice)getDevice(); }

  public Type getProxyExtType() { return BCcnProxyExt.TYPE; }

  public Type getPointFolderType() { return BCcnPointFolder.TYPE; }
}

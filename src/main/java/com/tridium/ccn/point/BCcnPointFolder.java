package com.tridium.ccn.point;

import com.tridium.ccn.BCcnDevice;

import javax.baja.driver.point.BPointFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of CCN tables under a CCN device's points.
 */
@NiagaraType
public class BCcnPointFolder
  extends BPointFolder
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPointFolder.class);

  public BCcnDevice getCcnDevice() { return ((BCcnPointDeviceExt)getDeviceExt()).getCcnDevice(); }
}

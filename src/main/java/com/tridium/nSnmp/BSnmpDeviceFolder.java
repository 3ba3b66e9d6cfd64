package com.tridium.nSnmp;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A folder of SNMP devices.
 */
@NiagaraType
public class BSnmpDeviceFolder
  extends BDeviceFolder
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpDeviceFolder.class);
}

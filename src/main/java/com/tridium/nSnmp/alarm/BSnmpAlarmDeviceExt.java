package com.tridium.nSnmp.alarm;

import javax.baja.driver.BDeviceExt;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The alarm extension of an SNMP device: it holds the trap types (BTrapType) the device's traps
 * are known by.
 */
@NiagaraType
public class BSnmpAlarmDeviceExt
  extends BDeviceExt
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpAlarmDeviceExt.class);
}

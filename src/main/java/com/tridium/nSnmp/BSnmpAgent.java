package com.tridium.nSnmp;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The station's own SNMP agent, one per network: it holds the USM user and
 * VACM tables and is always reachable.
 */
@NiagaraType
public class BSnmpAgent
  extends BSnmpDevice
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSnmpAgent.class);

  /** The agent is this station. */
  public void doPing() { pingOk(); }
}

package com.tridium.obix.server;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BObixStatusAgent gives a station status as its oBIX status: the most severe of its bits.
 */
@NiagaraType
public class BObixStatusAgent
  extends BObixAgent
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixStatusAgent.class);

  /** The oBIX status of the station status. */
  public static String getStatus(BStatus s)
  {
    if (s.isDisabled()) return "disabled";
    if (s.isFault()) return "fault";
    if (s.isDown()) return "down";
    if (s.isAlarm() && s.isUnackedAlarm()) return "unackedAlarm";
    if (s.isAlarm()) return "alarm";
    if (s.isUnackedAlarm()) return "unacked";
    if (s.isOverridden()) return "overridden";
    return "ok";
  }
}

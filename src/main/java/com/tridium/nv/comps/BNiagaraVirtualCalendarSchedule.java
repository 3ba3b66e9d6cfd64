package com.tridium.nv.comps;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * NiagaraVirtual CalendarSchedule proxy.
 */
@NiagaraType(agent = @AgentOn(types = {"schedule:CalendarSchedule"}))
public class BNiagaraVirtualCalendarSchedule
  extends BNiagaraVirtualSchedule

{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualCalendarSchedule(2342357112)1.0$ @*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualCalendarSchedule.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

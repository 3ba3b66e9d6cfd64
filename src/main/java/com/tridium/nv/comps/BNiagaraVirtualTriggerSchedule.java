package com.tridium.nv.comps;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BNiagaraVirtualTriggerSchedule component represents a trigger
 * schedule in a Niagara Virtual Station.
 *
 */
@NiagaraType (
  agent=@AgentOn ( types="schedule:TriggerSchedule" )
)
public class BNiagaraVirtualTriggerSchedule
  extends BNiagaraVirtualSchedule {
  
  ////////////////////////////////////////////////////////////
  //Persistence
  ////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for this class */
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualTriggerSchedule.class);

}

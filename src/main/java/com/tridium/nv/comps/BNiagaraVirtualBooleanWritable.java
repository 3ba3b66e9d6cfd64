package com.tridium.nv.comps;

import javax.baja.control.BIWritablePoint;
import javax.baja.control.enums.BPriorityLevel;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  NiagaraVirtual representation of a status boolean representing a BooleanWritable
 *  component
 *
 */
@NiagaraType(
  agent = @AgentOn(types = { "control:BooleanWritable" })
)
public class BNiagaraVirtualBooleanWritable
  extends BNiagaraVirtualBooleanPoint
  implements BIWritablePoint
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualBooleanWritable(0)1.0$ @*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualBooleanWritable.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Implementation
////////////////////////////////////////////////////////////////

  @Override
  public BPriorityLevel getActiveLevel()
  {
    return getStatusActiveLevel();
  }

  @Override
  public Property getInProperty(BPriorityLevel level)
  {
    return getLevel(level.getOrdinal()).getPropertyInParent();
  }

  @Override
  public BStatusValue getInStatusValue(BPriorityLevel level)
  {
    return getLevel(level.getOrdinal());
  }
}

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
 * The BNiagaraVirtualStringWritable component represents a control writable
 * point in a Niagara Virtual Station.
 *
 */
@NiagaraType (
  agent=@AgentOn ( types="control:StringWritable" )
)
public class BNiagaraVirtualStringWritable
  extends BNiagaraVirtualStringPoint
  implements BIWritablePoint {

  ////////////////////////////////////////////////////////////
  // Persistence
  ////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for this class */
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualStringWritable.class);

  ////////////////////////////////////////////////////////////
  // BIWritablePoint interface implementation
  ////////////////////////////////////////////////////////////

  @Override
  public BPriorityLevel getActiveLevel() {
    return getStatusActiveLevel();
  }
  
  @Override
  public Property getInProperty(BPriorityLevel level) {
    return getLevel(level.getOrdinal()).getPropertyInParent();
  }
  
  @Override
  public BStatusValue getInStatusValue(BPriorityLevel level) {
    return getLevel(level.getOrdinal());

  }
  
}

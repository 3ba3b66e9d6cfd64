package com.tridium.nv.comps;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusString;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BNiagaraVirtualStringPoint component represents a point in a
 * Niagara Virtual Station that handles virtual string value.
 *
 */
@NiagaraType (
  agent=@AgentOn ( types="control:StringPoint" )
)
public class BNiagaraVirtualStringPoint
  extends BNiagaraVirtualControlPoint {

  ////////////////////////////////////////////////////////////
  // Persistence
  ////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for this class */
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualStringPoint.class);

  ////////////////////////////////////////////////////////////
  // Implementation
  ////////////////////////////////////////////////////////////

  @Override
  protected final BStatusValue getVirtualStatusValue(String propName) { 
    Property outProp = getFormatPropertyByName(propName);
    if (outProp == null) {
      return new BStatusString();
    }
    else {
      return (BStatusValue)get(outProp);
    }
  }

}

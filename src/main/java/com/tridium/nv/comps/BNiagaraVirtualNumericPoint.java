package com.tridium.nv.comps;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BFacets;
import javax.baja.sys.BINumeric;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  NiagaraVirtual representation of a status numeric representing a NumericPoint
 *  component
 *
 */
@NiagaraType(
  agent = @AgentOn(types = { "control:NumericPoint" })
)
public class BNiagaraVirtualNumericPoint
  extends BNiagaraVirtualControlPoint
  implements BINumeric
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualNumericPoint(4012175829)1.0$ @*/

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
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualNumericPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Slot overrides
////////////////////////////////////////////////////////////////

  @Override
  public final double getNumeric()
  {
    BStatusNumeric val = (BStatusNumeric)getVirtualStatusValue("out");
    return (val == null) ? 0 : val.getNumeric();
  }
  @Override
  public final BFacets getNumericFacets()
  {
    return getFacets();
  }

////////////////////////////////////////////////////////////////
// Impl
////////////////////////////////////////////////////////////////

  /**
   * Get the out status value of the component
   * @param propName the name of the virtual property to get
   */
  @Override
  protected final BStatusValue getVirtualStatusValue(String propName)
  {
    Property outProp = getFormatPropertyByName(propName);
    return (outProp == null) ? new BStatusNumeric() : (BStatusValue)get(outProp);
  }
}

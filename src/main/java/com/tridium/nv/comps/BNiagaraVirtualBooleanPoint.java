package com.tridium.nv.comps;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  NiagaraVirtual representation of a status boolean representing a BooleanPoint
 *  component
 *
 */
@NiagaraType(
  agent = @AgentOn(types = { "control:BooleanPoint" })
)
public class BNiagaraVirtualBooleanPoint
  extends BNiagaraVirtualControlPoint
  implements BIBoolean
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualBooleanPoint(3547589774)1.0$ @*/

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
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualBooleanPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Slot overrides
////////////////////////////////////////////////////////////////

  @Override
  public final boolean getBoolean()
  {
    BStatusBoolean val = (BStatusBoolean)getVirtualStatusValue("out");
    return (val == null) ? false : val.getBoolean();
  }
  @Override
  public final BFacets getBooleanFacets()
  {
    return getFacets();
  }
  @Override
  public final BEnum getEnum()
  {
    BStatusBoolean val = (BStatusBoolean)getVirtualStatusValue("out");
    return (val == null) ? BBoolean.FALSE : val.getEnum();
  }
  @Override
  public final BFacets getEnumFacets()
  {
    return getFacets();
  }

////////////////////////////////////////////////////////////////
// Impl
////////////////////////////////////////////////////////////////

  /**
   * Get the out status value of the component
   * @param propName the name of the property to get (could be out, in1, in2, etc)
   */
  @Override
  protected final BStatusValue getVirtualStatusValue(String propName)
  {
    Property outProp = getFormatPropertyByName(propName);
    return (outProp == null) ? new BStatusBoolean() : (BStatusValue)get(outProp);
  }
}

package com.tridium.nv.comps;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  NiagaraVirtual representation of a status enum representing an EnumPoint
 *  component
 *
 */
@NiagaraType(
  agent = @AgentOn(types = { "control:EnumPoint" })
)
public class BNiagaraVirtualEnumPoint
  extends BNiagaraVirtualControlPoint
  implements BIEnum
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.tridium.nv.comps.BNiagaraVirtualEnumPoint(1659513099)1.0$ @*/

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
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualEnumPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Slot overrides
////////////////////////////////////////////////////////////////

  @Override
  public final BEnum getEnum()
  {
    BStatusEnum val = (BStatusEnum)getVirtualStatusValue("out");
    return (val == null) ? BDynamicEnum.DEFAULT : val.getEnum();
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
    return (outProp == null) ? new BStatusEnum() : (BStatusValue)get(outProp);
  }
}

package com.tridium.ace.point;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "out",
  type = "BStatusBoolean",
  defaultValue = "new BStatusBoolean(false, BStatus.nullStatus)"
)
public class BActionPoint
        extends BControlPoint
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "out"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code out} property.
   * @see com.tridium.ace.point.BActionPoint#getOut
   * @see com.tridium.ace.point.BActionPoint#setOut
   */
  @Generated
  public static final Property out = newProperty(0, new BStatusBoolean(false, BStatus.nullStatus), null);
  
  /**
   * Get the {@code out} property.
   * @see com.tridium.ace.point.BActionPoint#out
   */
  @Generated
  public BStatusBoolean getOut() { return (BStatusBoolean)get(out); }
  
  /**
   * Set the {@code out} property.
   * @see com.tridium.ace.point.BActionPoint#out
   */
  @Generated
  public void setOut(BStatusBoolean v) { set(out, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BActionPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public BStatusValue getOutStatusValue() { return getOut(); }

  public void onExecute(BStatusValue bStatusValue, Context context)
  {
  }
  
  protected BAceProxyExt getAceProxyExt() { return (BAceProxyExt)getProxyExt(); }
}

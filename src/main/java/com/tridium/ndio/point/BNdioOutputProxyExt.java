package com.tridium.ndio.point;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNdioOutputProxyExt
 *
 */
@NiagaraType

@NiagaraProperty(
  name = "hardwareOverride",
  type = "BNdioHardwareOverride",
  defaultValue = "new BNdioHardwareOverride()"
)

public abstract class BNdioOutputProxyExt
  extends BNdioProxyExt
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property - hardwareOverride
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code hardwareOverride} property.
   * @see com.tridium.ndio.point.BNdioOutputProxyExt#getHardwareOverride
   * @see com.tridium.ndio.point.BNdioOutputProxyExt#setHardwareOverride
   */
  @Generated
  public static final Property hardwareOverride = newProperty(0, new BNdioHardwareOverride(), null);
  
  /**
   * Get the {@code hardwareOverride} property.
   * @see com.tridium.ndio.point.BNdioOutputProxyExt#hardwareOverride
   */
  @Generated
  public BNdioHardwareOverride getHardwareOverride() { return (BNdioHardwareOverride)get(hardwareOverride); }
  
  /**
   * Set the {@code hardwareOverride} property.
   * @see com.tridium.ndio.point.BNdioOutputProxyExt#hardwareOverride
   */
  @Generated
  public void setHardwareOverride(BNdioHardwareOverride v) { set(hardwareOverride, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNdioOutputProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public boolean requiresPointSubscription()
  {
    BNdioHardwareOverride override = getHardwareOverride();
    if (!override.getAlarmEnable())
      return false;
    return true;
  }

  public void checkPointSubscription()
  {
    BControlPoint point = getParentPoint();
    if (point != null)
      point.checkExtensionsRequireSubscription();
  }
  
  public void configOk()
  {
    super.configOk();
    // Write desired value to hardware
    getTuning().writeDesired();    
  }
}

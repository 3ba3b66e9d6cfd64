package com.tridium.nrio.points;

import com.tridium.nrio.BNrio16Module;
import com.tridium.nrio.components.BINrioIoStatus;
import com.tridium.nrio.enums.BUniversalInputTypeEnum;

import javax.baja.control.BBooleanPoint;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioBooleanInputProxyExt handles reading boolean values from
 * digital input points.
 */
@NiagaraType
@NiagaraProperty(
  name = "uiType",
  type = "BEnum",
  defaultValue = "BUniversalInputTypeEnum.di_Normal",
  flags = 1,
  override = true
)
public class BNrioBooleanInputProxyExt extends BUiProxyExt
{
/*+ ---------- BEGIN BAJA AUTO GENERATED CODE ---------- +*/

////////////////////////////////////////////////////////////////
// Property "uiType"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code uiType} property.
   * @see #getUiType
   * @see #setUiType
   */
  @Generated
  public static final Property uiType = newProperty(1, BUniversalInputTypeEnum.di_Normal, null);

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /**
   * This type.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BNrioBooleanInputProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public boolean isParentLegal(BComponent c)
  {
    return (super.isParentLegal(c) && c instanceof BBooleanPoint);
  }

  @Override
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  @Override
  public void ioValueChanged()
  {
    BNrio16Module device = (BNrio16Module)getDevice();
    BINrioIoStatus ioStatus = (BINrioIoStatus)device.getIoStatus();
    int maxUiInstance = ioStatus.getMaxUiInstance();

    // if instance is out of range or invalid data return 
    if ((getUiType().getOrdinal() != 1) ||
		(getInstance() < 1) ||
		(getInstance() > maxUiInstance))
    {
      readFail("readFail.invalidInstanceOrData");
      return;
    }
    else
    {
  	  BStatusBoolean sbValue = (BStatusBoolean)getReadValue().newCopy();
  	  sbValue.setValue(ioStatus.getDi(getInstance()));
	  readOk(sbValue);
    }
  }
}

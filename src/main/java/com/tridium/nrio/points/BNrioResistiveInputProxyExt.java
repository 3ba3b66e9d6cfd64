/*
 * Converts a universal input's raw module reading to ohms for a numeric point, failing the read
 * when uiType is not resistive or the instance is outside the module's range.
 */
package com.tridium.nrio.points;

import com.tridium.nrio.BNrioDevice;
import com.tridium.nrio.components.BINrioIoStatus;
import com.tridium.nrio.enums.BUniversalInputTypeEnum;

import javax.baja.control.BNumericPoint;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioResistiveInputProxyExt is the proxy extension of a resistive
 * universal input: the module's 12-bit reading is scaled to ohms,
 * 0 to 100000.
 */
@NiagaraType
public class BNrioResistiveInputProxyExt
  extends BUiProxyExt
{
  public static final Property uiType = newProperty(1, BUniversalInputTypeEnum.ai_Resistive, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioResistiveInputProxyExt.class);

  @Override
  public boolean isParentLegal(BComponent c)
  {
    return (super.isParentLegal(c) && c instanceof BNumericPoint);
  }

  @Override
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  @Override
  public void ioValueChanged()
  {
    BINrioIoStatus ioStatus = (BINrioIoStatus)((BNrioDevice)getDevice()).getIoStatus();
    // The read fails when uiType is not resistive or when the instance lies outside 1 to the
    // module's highest universal input instance.
    if ((getUiType().getOrdinal() != BUniversalInputTypeEnum.AI_RESISTIVE) ||
        (getInstance() < 1) ||
        (getInstance() > ioStatus.getMaxUiInstance()))
    {
      readFail("readFail.invalidInstanceOrData");
      return;
    }
    float value = ioStatus.getAi(getInstance());
    // Readings of 4095 or more would divide by zero or give a negative value, so they read as the
    // 100000 ohm maximum.
    if (value < 4095.0f)
    {
      // Example: reading 2048 gives 2048*10000/2047, about 10005 ohms, and 3723 gives about
      // 100081, which is clamped to 100000.
      value = (value * 10000.0f) / (4095.0f - value);
      if (value < 0.0f) value = 0.0f;
      if (value > 100000.0f) value = 100000.0f;
    }
    else value = 100000.0f;
    readOk(new BStatusNumeric(value));
  }
}

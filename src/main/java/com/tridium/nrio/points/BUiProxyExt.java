package com.tridium.nrio.points;

import com.tridium.nrio.BNrioDevice;
import com.tridium.nrio.components.BINrioIoStatus;
import com.tridium.nrio.enums.BUniversalInputTypeEnum;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BUiProxyExt is the proxy extension of a universal input: the uiType
 * says how the input is read, and the value is taken from the module's
 * I/O status each time it changes.
 */
@NiagaraType
@NiagaraProperty(
  name = "uiType",
  type = "BUniversalInputTypeEnum",
  defaultValue = "BUniversalInputTypeEnum.DEFAULT",
  flags = 1
)
public abstract class BUiProxyExt
  extends BNrio16ProxyExt
{
  /**
   * flags 1 is passed through as given, with DEFAULT as the starting input type.
   */
  public static final Property uiType = newProperty(1, BUniversalInputTypeEnum.DEFAULT, null);

  public BUniversalInputTypeEnum getUiType() { return (BUniversalInputTypeEnum)get(uiType); }

  public void setUiType(BUniversalInputTypeEnum v) { set(uiType, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUiProxyExt.class);

  /**
   * Read the input's value from the module's I/O status.
   */
  public abstract void ioValueChanged();

  /** Inputs are not written. */
  @Override
  public boolean write(Context cx) { return false; }

  /**
   * A poll reads the input from the module's last I/O status, once the
   * module has sent one.
   */
  @Override
  public void poll()
  {
    // The device must be a BNrioDevice with a BINrioIoStatus, or these casts throw.
    BNrioDevice device = (BNrioDevice)getDevice();
    // Until the module has sent its first I/O status, a poll does nothing, so the point keeps its
    // old value and status.
    if (getEnabled() && ((BINrioIoStatus)device.getIoStatus()).hasFirstUpdate()) ioValueChanged();
  }
}

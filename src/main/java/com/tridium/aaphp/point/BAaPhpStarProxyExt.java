package com.tridium.aaphp.point;

import com.tridium.aaphp.datatypes.BAaPhpStarAttribute;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A proxy point of a star device, at the star channel attribute it reads.
 * The point is read only: it writes nothing to the device.
 */
@NiagaraType
public class BAaPhpStarProxyExt
  extends BProxyExt
{
  /**
   * Unlike BAaPhpProxyExt, the address is a star attribute (sub unit, type, card, channel,
   * attribute) rather than text.
   */
  public static final Property aaPhpOrd = newProperty(0, new BAaPhpStarAttribute(), null);
  public BAaPhpStarAttribute getAaPhpOrd() { return (BAaPhpStarAttribute)get(aaPhpOrd); }

  @Override
  public Type getDeviceExtType() { return BAaPhpPointDeviceExt.TYPE; }

  @Override
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  /**
   * Always false, matching the read only mode.
   */
  @Override
  public boolean write(Context cx) { return false; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpStarProxyExt.class);
}

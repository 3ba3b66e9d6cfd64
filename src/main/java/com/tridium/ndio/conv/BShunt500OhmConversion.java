package com.tridium.ndio.conv;

import javax.baja.driver.point.BProxyConversion;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BShunt500OhmConversion is the conversion of a current input read as the voltage over a 500 ohm shunt.
 */
@NiagaraType
public final class BShunt500OhmConversion
  extends BProxyConversion
{
  /**
   * The single instance: the constructor is private, so every conversion of this type is DEFAULT.
   */
  public static final BShunt500OhmConversion DEFAULT = new BShunt500OhmConversion();

  public static BShunt500OhmConversion make() { return DEFAULT; }

  private BShunt500OhmConversion() {}

  /**
   * The encoding is a fixed tag with no parameters to keep.
   */
  public String encodeToString() { return "shunt500Ohm"; }
  /**
   * Any text decodes to DEFAULT, since there is nothing to restore.
   */
  public BObject decodeFromString(String s) { return DEFAULT; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BShunt500OhmConversion.class);
}

package com.tridium.nrio.conv;

import javax.baja.driver.point.BProxyConversion;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioShunt500OhmConversion is the conversion of a current input read as the voltage over a 500 ohm shunt.
 */
@NiagaraType
public final class BNrioShunt500OhmConversion
  extends BProxyConversion
{
  public static final BNrioShunt500OhmConversion DEFAULT = new BNrioShunt500OhmConversion();

  public static BNrioShunt500OhmConversion make() { return DEFAULT; }

  /**
   * Private: make() and DEFAULT hand out the one shared instance.
   */
  private BNrioShunt500OhmConversion() {}

  public String encodeToString() { return "shunt500Ohm"; }
  /**
   * The conversion holds no state, so any string decodes to DEFAULT; the tag is not checked.
   */
  public BObject decodeFromString(String s) { return DEFAULT; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioShunt500OhmConversion.class);
}

/*
 * Singleton proxy conversion for a type 3 thermistor input. Holding no state, it is written as
 * "thermistorType3" and read back as the shared DEFAULT instance whatever the text.
 */
package com.tridium.ndio.conv;

import javax.baja.driver.point.BProxyConversion;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BThermistorType3Conversion is the conversion of a type 3 thermistor input's resistance.
 */
@NiagaraType
public final class BThermistorType3Conversion
  extends BProxyConversion
{
  public static final BThermistorType3Conversion DEFAULT = new BThermistorType3Conversion();

  public static BThermistorType3Conversion make() { return DEFAULT; }

  /**
   * The private constructor keeps DEFAULT the only instance, so make and decodeFromString hand out
   * the same object.
   */
  private BThermistorType3Conversion() {}

  public String encodeToString() { return "thermistorType3"; }
  public BObject decodeFromString(String s) { return DEFAULT; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BThermistorType3Conversion.class);
}

/*
 * The same singleton pattern keyed by thermistorType3. make hands out the one DEFAULT instance,
 * encodeToString always writes that fixed tag, and decodeFromString returns DEFAULT whatever
 * string it is given, so encoding and then decoding gives back the identical object.
 */
package com.tridium.nrio.conv;

import javax.baja.driver.point.BProxyConversion;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioThermistorType3Conversion is the conversion of a type 3 thermistor input's resistance.
 */
@NiagaraType
public final class BNrioThermistorType3Conversion
  extends BProxyConversion
{
  public static final BNrioThermistorType3Conversion DEFAULT = new BNrioThermistorType3Conversion();

  public static BNrioThermistorType3Conversion make() { return DEFAULT; }

  private BNrioThermistorType3Conversion() {}

  public String encodeToString() { return "thermistorType3"; }
  public BObject decodeFromString(String s) { return DEFAULT; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioThermistorType3Conversion.class);
}

/*
 * Singleton proxy conversion for a thermistor input read through a table. It carries no settings,
 * so it encodes to the fixed string "tabularThermistor", and decoding gives back the one DEFAULT
 * instance.
 */
package com.tridium.ndio.conv;

import javax.baja.driver.point.BProxyConversion;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTabularThermistorConversion is the conversion of a thermistor input's resistance through a table.
 */
@NiagaraType
public final class BTabularThermistorConversion
  extends BProxyConversion
{
  public static final BTabularThermistorConversion DEFAULT = new BTabularThermistorConversion();

  public static BTabularThermistorConversion make() { return DEFAULT; }

  private BTabularThermistorConversion() {}

  public String encodeToString() { return "tabularThermistor"; }
  /**
   * The argument is ignored: every decode yields DEFAULT, whatever the text.
   */
  public BObject decodeFromString(String s) { return DEFAULT; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTabularThermistorConversion.class);
}

/*
 * A stateless singleton conversion. The private constructor leaves DEFAULT as its only instance,
 * and make returns it. It encodes as the fixed string tabularThermistor, while decodeFromString
 * ignores its argument and returns DEFAULT, so any encoded text reads back as the same object.
 */
package com.tridium.nrio.conv;

import javax.baja.driver.point.BProxyConversion;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioTabularThermistorConversion is the conversion of a thermistor input's resistance through a table.
 */
@NiagaraType
public final class BNrioTabularThermistorConversion
  extends BProxyConversion
{
  public static final BNrioTabularThermistorConversion DEFAULT = new BNrioTabularThermistorConversion();

  public static BNrioTabularThermistorConversion make() { return DEFAULT; }

  private BNrioTabularThermistorConversion() {}

  public String encodeToString() { return "tabularThermistor"; }
  public BObject decodeFromString(String s) { return DEFAULT; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNrioTabularThermistorConversion.class);
}

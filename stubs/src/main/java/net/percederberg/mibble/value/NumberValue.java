// Stand-in for the Mibble MIB parser library: a number value in a MIB.
package net.percederberg.mibble.value;

import net.percederberg.mibble.MibValue;

public class NumberValue
  extends MibValue
{
  public NumberValue(Number value) { this.value = value; }

  public Object getValue() { return value; }

  public String toString() { return value.toString(); }

  private final Number value;
}

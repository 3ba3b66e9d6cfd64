// Stand-in for the Mibble MIB parser library: an OID value, named by its symbol, shown as its dotted numbers.
package net.percederberg.mibble.value;

import net.percederberg.mibble.MibValue;

public class ObjectIdentifierValue
  extends MibValue
{
  public ObjectIdentifierValue(String name, String dotted) { this.name = name; this.dotted = dotted; }

  public String getName() { return name; }

  public String toString() { return dotted; }

  private final String name;
  private final String dotted;
}

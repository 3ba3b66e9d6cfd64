// Stand-in for the Mibble MIB parser library: a symbol (a named assignment) of a MIB module.
package net.percederberg.mibble;

public class MibSymbol
{
  MibSymbol(Mib mib, String name) { this.mib = mib; this.name = name; }

  public Mib getMib() { return mib; }

  public String getName() { return name; }

  private final Mib mib;
  private final String name;
}

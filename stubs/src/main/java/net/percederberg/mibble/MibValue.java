// Stand-in for the Mibble MIB parser library: a value in a MIB.
package net.percederberg.mibble;

public abstract class MibValue
{
  public abstract String toString();
}

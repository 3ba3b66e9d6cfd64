// Stand-in for the Mibble MIB parser library: the type of a MIB symbol, shown as its text.
package net.percederberg.mibble;

public class MibType
{
  public MibType(String text) { this.text = text; }

  public String toString() { return text; }

  private final String text;
}

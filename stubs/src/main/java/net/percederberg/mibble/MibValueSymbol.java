// Stand-in for the Mibble MIB parser library: a value assignment of a MIB (an OID or a v1 trap number) with its type (macro).
package net.percederberg.mibble;

public class MibValueSymbol
  extends MibSymbol
{
  MibValueSymbol(Mib mib, String name, MibType type) { super(mib, name); this.type = type; }

  public MibType getType() { return type; }

  public MibValue getValue() { return value; }

  void setValue(MibValue value) { this.value = value; }

  private final MibType type;
  private MibValue value;
}

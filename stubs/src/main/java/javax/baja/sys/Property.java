// Stand-in for the host framework's property slot: a named value with a default.
package javax.baja.sys;

public class Property
  extends Slot
{
  Property(String name, int flags, BValue def, BFacets facets)
  {
    super(name, flags, facets);
    this.def = def;
  }

  public boolean isProperty() { return true; }
  public BValue getDefaultValue() { return def; }
  public Type getType() { return def == null ? BValue.TYPE : def.getType(); }

  final BValue def;
}

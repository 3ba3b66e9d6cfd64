// Stand-in for the host framework's named member (property, action or topic) of a complex.
package javax.baja.sys;

public abstract class Slot
{
  Slot(String name, int flags, BFacets facets)
  {
    this.name = name;
    this.flags = flags;
    this.facets = facets == null ? BFacets.NULL : facets;
  }

  public String getName() { return name; }
  public String getDefaultName() { return name; }
  public int getDefaultFlags() { return flags; }
  public int getFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public Type getDeclaringType() { return declaringType; }
  public boolean isFrozen() { return frozen; }
  public boolean isDynamic() { return !frozen; }

  public boolean isProperty() { return false; }
  public boolean isAction() { return false; }
  public boolean isTopic() { return false; }
  public Property asProperty() { return (Property)this; }
  public Action asAction() { return (Action)this; }
  public Topic asTopic() { return (Topic)this; }

  public String getDisplayName(Context cx)
  {
    String s = declaringType == null ? null : Sys.lexiconText(declaringType, name, cx);
    return s != null ? s : javax.baja.naming.SlotPath.unescape(name);
  }

  public String getDefaultDisplayName(Context cx) { return getDisplayName(cx); }

  public String toString() { return name; }

  String name;
  final int flags;
  final BFacets facets;
  Type declaringType;
  boolean frozen;
}

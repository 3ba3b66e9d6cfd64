// Stand-in for the host's workbench manager framework: a type the user may add through a manager.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Type;

public class MgrTypeInfo
{
  public static MgrTypeInfo make(Type type) { return new MgrTypeInfo(type); }
  /** The type info of a prototype's type. */
  public static MgrTypeInfo make(BComponent prototype) { return make(prototype.getType()); }

  public static MgrTypeInfo[] makeArray(Type... types)
  {
    MgrTypeInfo[] r = new MgrTypeInfo[types.length];
    for (int i = 0; i < types.length; i++) r[i] = make(types[i]);
    return r;
  }

  public static MgrTypeInfo[] makeArray(javax.baja.registry.TypeInfo... infos)
  {
    MgrTypeInfo[] r = new MgrTypeInfo[infos.length];
    for (int i = 0; i < infos.length; i++) r[i] = make((Type)infos[i]);
    return r;
  }

  protected MgrTypeInfo(Type type) { this.type = type; }

  /** A type info that makes its own instances (no type of its own). */
  protected MgrTypeInfo() { this.type = null; }

  /** Whether a discovered object may match the station component. */
  public boolean isMatchable(BComponent db) { return type != null && db.getType().is(type); }

  public Type getType() { return type; }

  public String getDisplayName() { return type.getTypeName(); }

  public BComponent newInstance() { return (BComponent)type.getInstance(); }

  public boolean equals(Object o) { return o == this || (type != null && o instanceof MgrTypeInfo && ((MgrTypeInfo)o).type == type); }

  public int hashCode() { return type == null ? System.identityHashCode(this) : type.hashCode(); }

  public String toString() { return getDisplayName(); }

  private final Type type;
}

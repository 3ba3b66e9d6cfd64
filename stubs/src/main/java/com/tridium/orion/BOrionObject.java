// Stand-in for the host ORM's base of persistent objects: typed by OrionType, remembers the values it was stored with.
package com.tridium.orion;

import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BOrionObject
  extends BComponent
  implements BIOrionObject
{
  /** Facets of the property the database numbers on insert. */
  public static final BFacets ID_KEY = BFacets.make("idKey", true);

  /** fw opcodes: remember the stored values; the stored value of a property. */
  static final int ORION_INIT_ORIG = 702;
  static final int ORION_GET_ORIG_VALUE = 703;

  public Type getTypeFromSpace(Type type) { return type; }

  public Index[] getIndexes() { return new Index[0]; }

  public boolean isAuditable() { return true; }

  public OrionType getOrionType() { return (OrionType)getType(); }

  /** The type's display name, and the id where the type has one. */
  public String toDisplayString(Context cx)
  {
    BValue id = get("id");
    return getOrionType().getDisplayName(cx) + (id == null ? "" : " " + id);
  }

  public Object fw(int x, Object a, Object b, Object c, Object d)
  {
    if (x == ORION_INIT_ORIG)
    {
      Map<String, BValue> m = new HashMap<>();
      for (Property p : getOrionType().getPersistentProperties()) m.put(p.getName(), get(p).newCopy());
      orig = m;
      return null;
    }
    if (x == ORION_GET_ORIG_VALUE)
    {
      Property p = (Property)a;
      BValue v = orig.get(p.getName());
      return v != null ? v : get(p);
    }
    return super.fw(x, a, b, c, d);
  }

  private volatile Map<String, BValue> orig = new HashMap<>();

  public static final Type TYPE = Sys.loadType(BOrionObject.class);
}

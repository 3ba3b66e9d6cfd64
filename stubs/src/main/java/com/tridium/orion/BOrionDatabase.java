// Stand-in for the host ORM's database: the persistent objects kept in memory, one table a type, ids numbered on insert.
package com.tridium.orion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOrionDatabase
  extends BComponent
{
  public OrionSession createSession(Context cx) { return new OrionSession(this, cx); }

  public String getTableName(OrionType type) { return type.getTypeName(); }

  synchronized void store(BIOrionObject obj)
  {
    List<BIOrionObject> rows = tables.computeIfAbsent(obj.getOrionType(), t -> new ArrayList<>());
    for (Property p : obj.getOrionType().getPersistentProperties())
      if (p.getFacets().get("idKey") != null && ((BInteger)obj.get(p)).getInt() == 0)
        ((BComplex)obj).set(p, BInteger.make(rows.size() + 1), null);
    rows.add(obj);
  }

  synchronized boolean drop(BIOrionObject obj)
  {
    List<BIOrionObject> rows = tables.get(obj.getOrionType());
    return rows != null && rows.remove(obj);
  }

  synchronized BIOrionObject find(OrionType type, int id)
  {
    for (BIOrionObject o : all(type))
    {
      BValue v = ((BComplex)o).get("id");
      if (v instanceof BInteger && ((BInteger)v).getInt() == id) return o;
    }
    return null;
  }

  synchronized BIOrionObject[] all(OrionType type)
  {
    List<BIOrionObject> rows = tables.get(type);
    return rows == null ? new BIOrionObject[0] : rows.toArray(new BIOrionObject[0]);
  }

  private final Map<Type, List<BIOrionObject>> tables = new HashMap<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionDatabase.class);
}

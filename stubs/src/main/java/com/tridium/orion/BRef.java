// Stand-in for the host ORM's reference to a persistent object: its type and id.
package com.tridium.orion;

import java.io.IOException;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public final class BRef
  extends BSimple
{
  public static BRef make(OrionType type, int id) { return new BRef(type.getTypeSpec(), id); }

  private BRef(BTypeSpec spec, int id) { this.spec = spec; this.id = id; }

  /** The object referred to, looked up in the session's database, or null. */
  public BIOrionObject getTarget(OrionSession session)
  {
    if (this == NULL) return null;
    return session.get((OrionType)spec.getResolvedType(), id);
  }

  public String encodeToString() { return this == NULL ? "null" : spec + "#" + id; }

  public BObject decodeFromString(String s) throws IOException
  {
    if (s.equals("null")) return NULL;
    int i = s.lastIndexOf('#');
    if (i < 0) throw new IOException("Invalid ref: " + s);
    return new BRef(BTypeSpec.make(s.substring(0, i)), Integer.parseInt(s.substring(i + 1)));
  }

  private final BTypeSpec spec;
  private final int id;

  public static final BRef NULL = new BRef(BTypeSpec.NULL, 0);
  public static final BRef DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRef.class);
}

// Stand-in for the host ORM's version of an application's schema (dotted text).
package com.tridium.orion;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSchemaVersion
  extends BSimple
{
  public static BSchemaVersion make(String s) { return s.isEmpty() ? NULL : new BSchemaVersion(s); }

  private BSchemaVersion(String s) { this.s = s; }

  public String encodeToString() { return s; }
  public BObject decodeFromString(String s) { return make(s); }

  private final String s;

  public static final BSchemaVersion NULL = new BSchemaVersion("");
  public static final BSchemaVersion DEFAULT = NULL;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSchemaVersion.class);
}

// Stand-in for the host ORM's choice of how changes to persistent objects are audited.
package com.tridium.orion;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BAuditMode
  extends BFrozenEnum
{
  public static final int NONE = 0;
  public static final int DATABASE_RECORD = 1;
  public static final int AUDIT_EVENT = 2;
  public static final int BOTH = 3;

  public static final BAuditMode none = new BAuditMode(NONE);
  public static final BAuditMode databaseRecord = new BAuditMode(DATABASE_RECORD);
  public static final BAuditMode auditEvent = new BAuditMode(AUDIT_EVENT);
  public static final BAuditMode both = new BAuditMode(BOTH);

  public static final BAuditMode DEFAULT = none;

  private BAuditMode(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAuditMode.class);
}

/*
 * Defines the closed set of audit kinds stored on an Orion audit record and dispatched by the
 * audit worker, with ordinals 0 to 3 and unspecified as the default.
 */
package com.tridium.orion.priv.audit;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * OrionAuditType describes the type of Orion Audit
 *
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("unspecified"),
    @Range("created"),
    @Range("deleted"),
    @Range("modified")
    }
)
public final class BOrionAuditType  extends BFrozenEnum
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final int UNSPECIFIED = 0;
  public static final int CREATED = 1;
  public static final int DELETED = 2;
  public static final int MODIFIED = 3;

  public static final BOrionAuditType unspecified = new BOrionAuditType(UNSPECIFIED);
  public static final BOrionAuditType created = new BOrionAuditType(CREATED);
  public static final BOrionAuditType deleted = new BOrionAuditType(DELETED);
  public static final BOrionAuditType modified = new BOrionAuditType(MODIFIED);

  // Looks up the constant by ordinal in the frozen range shared by all four constants, for example
  // 3 gives modified.
  public static BOrionAuditType make(int ordinal)
  {
    return (BOrionAuditType)unspecified.getRange().get(ordinal, false);
  }

  // Looks up the constant by its tag, so "deleted" gives the deleted constant.
  public static BOrionAuditType make(String tag)
  {
    return (BOrionAuditType)unspecified.getRange().get(tag);
  }

  // Private, so only the four constants above can exist and instances can be compared with equals.
  private BOrionAuditType(int ordinal)
  {
    super(ordinal);
  }

  public static final BOrionAuditType DEFAULT = unspecified;

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrionAuditType.class);

     /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

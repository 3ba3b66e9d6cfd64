/*
 * Frozen Niagara enum of the three USM security levels, each made once with its ordinal and tag;
 * the default is noAuthNoPriv.
 */
package com.tridium.nSnmp.version3.securityModel.usm;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * USM security level of a user: no authentication and no privacy,
 * authentication only, or authentication and privacy.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range(value = "noAuthNoPriv", ordinal = 0x012D), @Range(value = "authNoPriv", ordinal = 0x012E), @Range(value = "AuthPriv", ordinal = 0x0130)},
  defaultValue = "noAuthNoPriv"
)
public final class BUsmSecurityLevel
  extends BFrozenEnum
{
  // The ordinals are not consecutive, since 0x012F is not a level, so code must use these
  // constants rather than counting.
  public static final int NO_AUTH_NO_PRIV = 0x012D;
  public static final int AUTH_NO_PRIV = 0x012E;
  public static final int AUTH_PRIV = 0x0130;

  public static final BUsmSecurityLevel noAuthNoPriv = new BUsmSecurityLevel(NO_AUTH_NO_PRIV, "noAuthNoPriv");
  public static final BUsmSecurityLevel authNoPriv = new BUsmSecurityLevel(AUTH_NO_PRIV, "authNoPriv");
  public static final BUsmSecurityLevel AuthPriv = new BUsmSecurityLevel(AUTH_PRIV, "AuthPriv");

  // Looks the ordinal up in the range shared by the three constants, so it yields one of the
  // instances above.
  public static BUsmSecurityLevel make(int ordinal) { return (BUsmSecurityLevel)noAuthNoPriv.getRange().get(ordinal, false); }

  // Tags match exactly as declared, including the capital A of AuthPriv.
  public static BUsmSecurityLevel make(String tag) { return (BUsmSecurityLevel)noAuthNoPriv.getRange().get(tag); }

  private BUsmSecurityLevel(int ordinal, String tag) { super(ordinal, tag); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUsmSecurityLevel.class);
}

// Stand-in for the host framework's approval state of a certificate signing session token.
package com.tridium.platcrypto.signing;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BApprovalState
  extends BFrozenEnum
{
  public static final BApprovalState unapproved = new BApprovalState(0);
  public static final BApprovalState rejected = new BApprovalState(1);
  public static final BApprovalState expired = new BApprovalState(2);
  public static final BApprovalState approved = new BApprovalState(3);

  public static final BApprovalState DEFAULT = unapproved;

  private BApprovalState(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BApprovalState.class);
}

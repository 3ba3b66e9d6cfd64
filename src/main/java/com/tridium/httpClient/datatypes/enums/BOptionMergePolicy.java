/*
 * Frozen enum that decides whether an options component inherits, the default, or stands alone.
 */
package com.tridium.httpClient.datatypes.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAbstractHttpOptions.merge checks for inherit; with standalone it adds nothing from the parent.
 */
@NiagaraType
@NiagaraEnum( range = {
        @Range("inherit"),
        @Range("standalone")},
  defaultValue = "inherit")
public final class BOptionMergePolicy
  extends BFrozenEnum
{
//////////////////////////////////////////////////////////////////
// Enum boiler plate
//////////////////////////////////////////////////////////////////

  public static BOptionMergePolicy make(int ordinal) {
    // Both constants share one range, so looking it up through inherit resolves either ordinal.
    return (BOptionMergePolicy)inherit.getRange().get(ordinal, false); }

  public static BOptionMergePolicy make(String tag) {
    return (BOptionMergePolicy)inherit.getRange().get(tag); }

  private BOptionMergePolicy(int ordinal) { super(ordinal); }

  public static final int INHERIT = 0;
  public static final int STANDALONE = 1;

  public static final BOptionMergePolicy inherit = new BOptionMergePolicy(INHERIT);
  public static final BOptionMergePolicy standalone = new BOptionMergePolicy(STANDALONE);

  // Because inherit is the default, options components merge with their parent's unless they are
  // set to standalone.
  public static final BOptionMergePolicy DEFAULT = inherit;

  // boiler plate
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOptionMergePolicy.class);
}

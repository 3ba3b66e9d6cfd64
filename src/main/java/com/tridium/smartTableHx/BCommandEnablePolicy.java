/*
 * Frozen enum of the four rules for enabling a table command by how many rows are selected;
 * isEnabled turns the ordinal and a selection count into an enabled flag.
 */
package com.tridium.smartTableHx;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCommandEnablePolicy says when a table command is enabled, by the
 * count of rows selected.
 */
@NiagaraType
@NiagaraEnum(
  range = {
    @Range("always"),
    @Range("singleSelection"),
    @Range("anySelection"),
    @Range("multiSelection")
  }
)
public final class BCommandEnablePolicy
  extends BFrozenEnum
{
  // Ordinals follow the order of the @Range tags, which the instances below pair with their tags.
  public static final int ALWAYS = 0;
  public static final int SINGLE_SELECTION = 1;
  public static final int ANY_SELECTION = 2;
  public static final int MULTI_SELECTION = 3;

  public static final BCommandEnablePolicy always = new BCommandEnablePolicy(ALWAYS, "always");
  public static final BCommandEnablePolicy singleSelection = new BCommandEnablePolicy(SINGLE_SELECTION, "singleSelection");
  public static final BCommandEnablePolicy anySelection = new BCommandEnablePolicy(ANY_SELECTION, "anySelection");
  public static final BCommandEnablePolicy multiSelection = new BCommandEnablePolicy(MULTI_SELECTION, "multiSelection");

  // Both make methods look up the shared range through the always instance; make(String) takes a
  // tag such as singleSelection.
  public static BCommandEnablePolicy make(int ordinal) { return (BCommandEnablePolicy)always.getRange().get(ordinal, false); }

  public static BCommandEnablePolicy make(String tag) { return (BCommandEnablePolicy)always.getRange().get(tag); }

  private BCommandEnablePolicy(int ordinal, String tag) { super(ordinal, tag); }

  public static final BCommandEnablePolicy DEFAULT = always;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCommandEnablePolicy.class);

  /**
   * Whether a command of this policy is enabled with this many rows selected.
   */
  public boolean isEnabled(int selected)
  {
    // With 0 rows selected only ALWAYS gives true; with 1, every policy but MULTI_SELECTION; with
    // 2 or more, every policy but SINGLE_SELECTION.
    switch (getOrdinal())
    {
      case SINGLE_SELECTION: return selected == 1;
      case ANY_SELECTION:    return selected > 0;
      case MULTI_SELECTION:  return selected > 1;
      // The default branch covers ALWAYS, so it is enabled for any count, including 0.
      default:               return true;
    }
  }
}

// Stand-in for the host's workbench: the dialog that edits an enum range (its ordinals and tags); with no user here it is answered OK with the range unchanged.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BEnumRange;
import javax.baja.ui.BWidget;

public final class BEnumRangeDialog
{
  /** The range as the user left it, or null where the dialog was cancelled. */
  public static BEnumRange open(BWidget owner, BEnumRange range, boolean editable) { return range; }

  private BEnumRangeDialog() {}
}

package com.tridium.smartTableHx;

import javax.baja.hx.BHxView;
import javax.baja.hx.Command;
import javax.baja.hx.HxOp;
import javax.baja.nre.util.TextUtil;

/**
 * SmartCommand holds what the smart table's commands share: the rows the
 * user selected, posted in the form as their ids separated by ";".
 */
public abstract class SmartCommand
  extends Command
{
  protected SmartCommand(BHxView view)
  {
    super(view);
  }

  /**
   * The ids of the selected rows; none where the form names none.
   */
  public static String[] getSelectionList(HxOp op)
  {
    String selection = op.getFormValue(SELECTION);
    if (selection == null || selection.isEmpty())
      return new String[0];
    return TextUtil.split(selection, ';');
  }

  /** The form value of the selected rows. */
  public static final String SELECTION = "selection";
}

package com.tridium.smartTableHx;

import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;

/**
 * ConfirmDialog asks the user to confirm a command before it runs: its
 * submit invokes the command again.
 */
public class ConfirmDialog
  extends Dialog
{
  public ConfirmDialog(String title, Command handler)
  {
    super(title, handler);
  }

  @Override
  protected void writeContent(HxOp op)
  {
    // Every command gets the same lexicon text here; only the title differs.
    op.getHtmlWriter().safe(SmartCommand.smartTableHxLexModule.getText("confirm.message", op));
  }
}

package com.tridium.smartTableHx;

import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.util.LexiconText;

/**
 * DynamicDialog is a dialog with submit commands of its own: each sets its
 * name in the form and submits the dialog, so the handler reads which one
 * the user chose.
 */
public abstract class DynamicDialog
  extends Dialog
{
  public DynamicDialog(String title, Command handler)
  {
    super(title, handler);
  }

  protected Command makeSubmitCommand(String name, LexiconText text)
  {
    return new Submit(this)
    {
      // The id is the name, so the handler tells the submits apart by name.
      public String getId() { return name; }

      public String getInvokeCode(HxOp op)
      {
        // Puts the text in the form field scoped by the name, then runs the dialog's own submit.
        // Both strings are escaped for single-quoted script literals.
        return "hx.setFormValue('" + HxUtil.escapeJsStringLiteral(op.scope(name)) + "','" + HxUtil.escapeJsStringLiteral(text.getText(op)) + "');" + super.getInvokeCode(op);
      }
    };
  }
}

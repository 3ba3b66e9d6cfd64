// Stand-in for the host's hx toolkit: a dialog that shows an error's message.
package com.tridium.hx;

import javax.baja.hx.Command;
import javax.baja.hx.Dialog;
import javax.baja.hx.HxOp;

public class ErrorDialog
  extends Dialog
{
  public ErrorDialog(String title, Command handler, Throwable error) { super(title, new Command[0]); this.error = error; }

  protected void writeContent(HxOp op) { op.getHtmlWriter().w("<div class='hx-error'>").safe(String.valueOf(error.getMessage())).w("</div>"); }

  private final Throwable error;
}

// Stand-in for the host's widget toolkit: a rounded popup that edits its content, closed by its OK button.
package com.tridium.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;

public class BRoundedPopup
  extends BDialog
{
  public BButton getOkButton() { return ok; }

  private final BButton ok = new BButton("OK");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRoundedPopup.class);
}

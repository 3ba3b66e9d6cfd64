// Stand-in for the host's option dialog: content over a row of buttons (ok, cancel, yes, no, details) whose presses reach doButtonPressed.
package com.tridium.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandEvent;
import javax.baja.ui.event.BWidgetEvent;

public class BOptionDialog
  extends BDialog
{
  public BOptionDialog() {}

  /** A dialog of the content with the buttons (BDialog's OK, CANCEL, YES, NO bits). */
  public BOptionDialog(BWidget owner, String title, BWidget content, int buttons, Object icon, Object details)
  {
    super(owner, title, true, content);
    if ((buttons & OK) != 0) add("ok", new OptionButton("OK"));
    if ((buttons & CANCEL) != 0) add("cancel", new OptionButton("Cancel"));
    if ((buttons & YES) != 0) add("yes", new OptionButton("Yes"));
    if ((buttons & NO) != 0) add("no", new OptionButton("No"));
    add("details", new OptionButton("Details"));
  }

  public BButton getOkButton() { return (BButton)get("ok"); }
  public BButton getCancelButton() { return (BButton)get("cancel"); }
  public BButton getYesButton() { return (BButton)get("yes"); }
  public BButton getNoButton() { return (BButton)get("no"); }
  public BButton getDetailsButton() { return (BButton)get("details"); }

  /** A button was pressed. */
  public void doButtonPressed(BWidgetEvent event) {}

  /** Close the dialog with the result. */
  public void close(int result) { this.result = result; close(); }
  public int getResult() { return result; }

  public void toggleDetails() { details = !details; }
  public boolean isDetailsShown() { return details; }

  /** Show the dialog busy (while work runs), and no more. */
  public void enterBusy() { busy = true; }
  public void exitBusy() { busy = false; }
  public boolean isBusy() { return busy; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOptionDialog.class);

  /** A button of the dialog: its press reaches the dialog's doButtonPressed. */
  static class OptionButton
    extends BButton
  {
    OptionButton(String text) { super(text); }

    public void doInvokeAction(CommandEvent event)
    {
      super.doInvokeAction(event);
      if (isEnabled() && getParent() instanceof BOptionDialog)
        ((BOptionDialog)getParent()).doButtonPressed(new BWidgetEvent(BWidgetEvent.ACTION_PERFORMED, this));
    }

    public Type getType() { return BButton.TYPE; }
  }

  private int result;
  private boolean details;
  private volatile boolean busy;
}

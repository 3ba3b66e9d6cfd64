// Stand-in for the host's workbench cell editor that edits its value in a dialog opened by a button.
package javax.baja.workbench.celleditor;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public abstract class BButtonCE
  extends BWbCellEditor
{
  public BButtonCE() { setContent(button); }

  /** Edit the value in a dialog: the new value, or null if cancelled. */
  protected abstract BObject dialog() throws Exception;

  protected void doLoadValue(BObject value, Context cx) { this.value = value; button.setText(String.valueOf(value)); }

  protected BObject doSaveValue(BObject v, Context cx) { return value; }

  protected BObject value;

  private final BButton button = new BButton(new Command(this, "") {
    public CommandArtifact doInvoke() throws Exception
    {
      BObject v = dialog();
      if (v != null) { value = v; button.setText(String.valueOf(v)); setModified(); }
      return null;
    }
  });

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButtonCE.class);
}

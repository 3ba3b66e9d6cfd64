// Stand-in for the host's workbench field editor that edits its value in a dialog opened by its edit button.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public abstract class BDialogFE
  extends BWbFieldEditor
{
  /** The button that opens the editing dialog (doEditPressed). */
  public BButton getEditButton() { return editButton; }

  /** Called when the edit button is pressed. */
  public void doEditPressed() {}

  private final BButton editButton = new BButton(new Command(this, "...") {
    public CommandArtifact doInvoke() { doEditPressed(); return null; }
  });

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialogFE.class);
}

// Stand-in for the host's workbench: the popup menu of a file in the nav tree and its edit commands.
package com.tridium.workbench.nav;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

public final class BFileMenuAgent
{
  /** The edit commands: copy (nothing to paste into here) and delete, which removes a component from its parent. */
  public static void addEditCommands(BMenu menu, BWidget owner, BObject target)
  {
    menu.add("copy", new Command(owner, "Copy") { public CommandArtifact doInvoke() { return null; } });
    Command delete = new Command(owner, "Delete")
    {
      public CommandArtifact doInvoke()
      {
        BComplex parent = ((BComponent)target).getParent();
        if (parent instanceof BComponent) ((BComponent)parent).remove((BComponent)target);
        return null;
      }
    };
    delete.setEnabled(target instanceof BComponent && ((BComponent)target).getParent() instanceof BComponent);
    menu.add("delete", delete);
  }

  private BFileMenuAgent() {}
}

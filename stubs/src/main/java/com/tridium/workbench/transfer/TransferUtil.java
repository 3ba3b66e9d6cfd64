// Stand-in for the host workbench's transfer helper: puts marked values into a component.
package com.tridium.workbench.transfer;

import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;

public class TransferUtil
{
  /** Adds each marked value to the parent under its name (made unique); nothing to undo here. */
  public static CommandArtifact insert(BWidget owner, int index, Mark mark, BComponent parent, Object insertBefore, Object cx)
  {
    BValue[] values = mark.getValues();
    String[] names = mark.getNames();
    for (int i = 0; i < values.length; i++)
    {
      String name = names[i];
      for (int n = 1; parent.get(name) != null; n++) name = names[i] + n;
      parent.add(name, values[i]);
    }
    return null;
  }
}

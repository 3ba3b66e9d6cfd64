// Stand-in for the host's workbench: the dialog choosing a slot below a component; with no user it is taken as filled in with the preselected path, where the filters accept it.
package com.tridium.workbench.ord;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.Slot;
import javax.baja.ui.BWidget;

public final class BComponentChooser
{
  private BComponentChooser() {}

  /** The ord of the chosen slot, or null where the preselected path names none the filters accept. */
  public static BOrd prompt(BWidget owner, String title, BComponent root, SlotPath path, RefFilter display, RefFilter select)
  {
    String[] names = path.getNames();
    if (names.length == 0) return null;
    Slot slot = root.getSlot(names[names.length - 1]);
    if (slot == null || !display.accept(root, slot) || !select.accept(root, slot)) return null;
    return BOrd.make(root.getSlotPathOrd() + "/" + slot.getName());
  }
}

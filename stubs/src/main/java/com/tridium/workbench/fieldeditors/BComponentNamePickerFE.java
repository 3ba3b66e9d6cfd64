// Stand-in for the host's workbench: a field editor choosing, by name, one of the components of a type in a service or folder.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public abstract class BComponentNamePickerFE
  extends BWbFieldEditor
{
  /** The name shown for no component (saved as ""). */
  public abstract String getNoItemName();

  /** The type of the folders searched below the service (or the station). */
  public abstract Type getFolderType();

  /** The service searched, or null for the whole station. */
  public abstract Type getServiceType();

  /** The type of the components offered. */
  public abstract Type getTargetType();

  /** Offer the no-item name and the names of the target components, the loaded name chosen. */
  protected void doLoadValue(BObject value, Context cx)
  {
    BListDropDown list = new BListDropDown();
    list.addItem(getNoItemName());
    BComponent root = getServiceType() == null ? Sys.getStation() : Sys.getService(getServiceType());
    if (root != null) collect(root, list);
    String name = value == null ? "" : value.toString();
    list.setSelectedItem(name.isEmpty() ? getNoItemName() : name);
    setContent(list);
  }

  private void collect(BComponent c, BListDropDown list)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (kid.getType().is(getTargetType())) list.addItem(kid.getName());
      else if (kid.getType().is(getFolderType())) collect(kid, list);
    }
  }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    Object sel = ((BListDropDown)getContent()).getSelectedItem();
    return BString.make(sel == null || sel.equals(getNoItemName()) ? "" : sel.toString());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponentNamePickerFE.class);
}

// Stand-in for the host framework's workbench field editor of a text chosen from a drop down of items its subclass lists.
package com.tridium.workbench.fieldeditors;

import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public abstract class BDropDownFE
  extends BWbFieldEditor
{
  public BDropDownFE() { setContent(list); }

  /** The items to offer, given the value loaded. */
  protected abstract List<String> getItemList(BObject selected, Context cx);

  protected void doSetReadonly(boolean readonly) { list.setEnabled(!readonly); }

  /** The items are listed, the value's own selected. */
  protected void doLoadValue(BObject value, Context cx)
  {
    list.removeAllItems();
    for (String item : getItemList(value, cx)) list.addItem(item);
    list.setSelectedItem(String.valueOf(value));
  }

  /** The selected item; the value as loaded where none is. */
  protected BObject doSaveValue(BObject value, Context cx)
  {
    Object s = list.getSelectedItem();
    return s == null ? value : BString.make(s.toString());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDropDownFE.class);

  private final BListDropDown list = new BListDropDown();
}

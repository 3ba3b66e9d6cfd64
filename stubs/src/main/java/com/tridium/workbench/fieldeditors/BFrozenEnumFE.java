// Stand-in for the host framework's workbench field editor of a frozen enum: a drop down of its range's tags.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BFrozenEnumFE
  extends BWbFieldEditor
{
  public BFrozenEnumFE() { setContent(list); }

  protected void doSetReadonly(boolean readonly) { list.setEnabled(!readonly); }

  /** The range's tags are offered, the enum's own selected. */
  protected void doLoadValue(BObject value, Context cx)
  {
    BEnum e = (BEnum)value;
    list.removeAllItems();
    for (int o : e.getRange().getOrdinals()) list.addItem(e.getRange().get(o).getTag());
    list.setSelectedItem(e.getTag());
  }

  /** The enum of the selected tag. */
  protected BObject doSaveValue(BObject value, Context cx) { return ((BEnum)value).getRange().get((String)list.getSelectedItem()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFrozenEnumFE.class);

  private final BListDropDown list = new BListDropDown();
}

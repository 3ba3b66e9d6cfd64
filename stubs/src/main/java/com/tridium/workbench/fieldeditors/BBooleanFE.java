// Stand-in for the host framework's workbench field editor of a boolean: a drop-down of the true and false texts.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BBooleanFE
  extends BWbFieldEditor
{
  public BBooleanFE() { setContent(list); }

  protected void doLoadValue(BObject value, Context cx)
  {
    list.removeAllItems();
    list.addItem(cx == null ? "true" : cx.getFacets().gets("trueText", "true"));
    list.addItem(cx == null ? "false" : cx.getFacets().gets("falseText", "false"));
    list.setSelectedIndex(((BBoolean)value).getBoolean() ? 0 : 1);
  }

  protected BObject doSaveValue(BObject value, Context cx) { return BBoolean.make(list.getSelectedIndex() == 0); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanFE.class);

  private final BListDropDown list = new BListDropDown();
}

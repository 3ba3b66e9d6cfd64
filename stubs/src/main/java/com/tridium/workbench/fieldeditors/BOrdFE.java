// Stand-in for the host's workbench field editor of an ord: the ord's text in a field; fires textModified as it is typed.
package com.tridium.workbench.fieldeditors;

import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BOrdFE
  extends BWbFieldEditor
{
  public static final Topic textModified = newTopic(0, null);

  public BOrdFE() { setContent(field); }

  public BTextField getTextField() { return field; }

  public void setOrdFieldLength(int columns) { field.setVisibleColumns(columns); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx) { field.setText(((BOrd)value).encodeToString()); }

  protected BObject doSaveValue(BObject value, Context cx) { return BOrd.make(field.getText()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdFE.class);

  private final BTextField field = new BTextField();
}

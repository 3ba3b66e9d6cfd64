// Stand-in for the host framework's workbench field editor of a status: its flags as text in a text field.
package com.tridium.workbench.fieldeditors;

import javax.baja.status.BStatus;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BStatusFE
  extends BWbFieldEditor
{
  public BStatusFE() { setContent(field); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx) { field.setText(((BStatus)value).encodeToString()); }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    try { return BStatus.ok.decodeFromString(field.getText()); }
    catch (java.io.IOException e) { throw new IllegalArgumentException(e.getMessage()); }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusFE.class);

  protected final BTextField field = new BTextField();
}

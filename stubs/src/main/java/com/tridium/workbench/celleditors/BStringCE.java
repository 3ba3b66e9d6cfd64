// Stand-in for the host's workbench cell editor of a value as text: decoded back to the loaded value's type.
package com.tridium.workbench.celleditors;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.workbench.celleditor.BWbCellEditor;

public class BStringCE
  extends BWbCellEditor
{
  public BStringCE() { setContent(field); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    field.setText(value instanceof BSimple ? ((BSimple)value).encodeToString() : String.valueOf(value));
  }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    if (value instanceof BSimple) return ((BSimple)value).decodeFromString(field.getText());
    return BString.make(field.getText());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStringCE.class);

  private final BTextField field = new BTextField();
}

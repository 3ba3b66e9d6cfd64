// Stand-in for the host's workbench field editor of a type spec: the "module:Name" text in a field.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.util.BTypeSpec;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BTypeSpecFE
  extends BWbFieldEditor
{
  public BTypeSpecFE() { setContent(field); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx) { field.setText(value.toString()); }

  protected BObject doSaveValue(BObject value, Context cx) { return BTypeSpec.make(field.getText().trim()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypeSpecFE.class);

  private final BTextField field = new BTextField();
}

// Stand-in for the host framework's workbench field editor of an absolute time: the time's text in a text field.
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = "baja:AbsTime"))
public class BAbsTimeFE
  extends BWbFieldEditor
{
  public BAbsTimeFE() { setContent(field); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx) { field.setText(((BAbsTime)value).encodeToString()); }

  protected BObject doSaveValue(BObject value, Context cx)
  {
    try { return BAbsTime.DEFAULT.decodeFromString(field.getText().trim()); }
    catch (java.io.IOException e) { throw new IllegalArgumentException(e.getMessage(), e); }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsTimeFE.class);

  protected final BTextField field = new BTextField();
}

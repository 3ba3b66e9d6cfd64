// Stand-in for the host's workbench field editor of a dynamic time range: its encoded text in a field.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

import com.tridium.bql.util.BDynamicTimeRange;

public class BDynamicTimeRangeFE
  extends BWbFieldEditor
{
  public BDynamicTimeRangeFE() { setContent(field); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx) { field.setText(((BDynamicTimeRange)value).encodeToString()); }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception { return BDynamicTimeRange.DEFAULT.decodeFromString(field.getText()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicTimeRangeFE.class);

  private final BTextField field = new BTextField();
}

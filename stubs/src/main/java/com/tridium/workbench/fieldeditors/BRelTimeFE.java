// Stand-in for the host framework's workbench field editor of a relative time: milliseconds in a text field, kept within the context's min/max facets.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BRelTimeFE
  extends BWbFieldEditor
{
  public BRelTimeFE() { setContent(field); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx)
  {
    min = cx == null ? null : (BRelTime)cx.getFacets().getFacet("min");
    max = cx == null ? null : (BRelTime)cx.getFacets().getFacet("max");
    field.setText(Long.toString(((BRelTime)value).getMillis()));
  }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    long ms = Long.parseLong(field.getText().trim());
    if (min != null && ms < min.getMillis()) throw new IllegalArgumentException(ms + "ms is below " + min);
    if (max != null && ms > max.getMillis()) throw new IllegalArgumentException(ms + "ms is above " + max);
    return BRelTime.make(ms);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRelTimeFE.class);

  protected final BTextField field = new BTextField();
  private BRelTime min;
  private BRelTime max;
}

// Stand-in for the host framework's workbench field editor of an integer: a text field kept within the facets' min and max.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BTextField;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public class BIntegerFE
  extends BWbFieldEditor
{
  public BIntegerFE() { setContent(field); }

  protected void doSetReadonly(boolean readonly) { field.setEditable(!readonly); }

  protected void doLoadValue(BObject value, Context cx) { field.setText(value.toString()); }

  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    BFacets f = cx == null ? BFacets.NULL : cx.getFacets();
    int v;
    try { v = Integer.parseInt(field.getText().trim()); }
    catch (NumberFormatException e) { throw new CannotSaveException("Not an integer: " + field.getText()); }
    if (v < f.geti("min", Integer.MIN_VALUE) || v > f.geti("max", Integer.MAX_VALUE))
      throw new CannotSaveException("Out of range: " + v);
    return BInteger.make(v);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIntegerFE.class);

  protected final BTextField field = new BTextField();
}

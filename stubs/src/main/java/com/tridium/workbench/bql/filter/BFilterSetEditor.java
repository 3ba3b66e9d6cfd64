// Stand-in for the host workbench's editor of a query's column filters: it edits a copy of the filter set.
package com.tridium.workbench.bql.filter;

import com.tridium.bql.filter.BFilterSet;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbEditor;

public class BFilterSetEditor
  extends BWbEditor
{
  protected void doLoadValue(BObject value, Context cx) { set = (BFilterSet)((BFilterSet)value).newCopy(true); }

  protected BObject doSaveValue(BObject value, Context cx) { return set; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFilterSetEditor.class);

  private BFilterSet set;
}

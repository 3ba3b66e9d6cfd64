/*
 * Writes a smart table's filter set as an HTML form table and reads it back. The write method
 * emits one row per entry that is not hidden in the set, with an active check box and the entry's
 * filter drawn by the field sheet. The save method reads those rows into a copy of the set. Both
 * walk the entries in the same order, skip the same hidden ones and scope each field by the
 * entry's name, so the form values that save reads line up with the fields that write produced.
 */
package com.tridium.smartTableHx.filter;

import com.tridium.bql.filter.BFilterEntry;
import com.tridium.bql.filter.BFilterSet;
import com.tridium.smartTableHx.BHxFieldSheet;
import com.tridium.smartTableHx.tab.HxTabUtil;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHxFilterSheet edits a smart table's filter set: a row a visible column, its
 * active check box, its name and its filter's fields.
 */
@NiagaraType
@NiagaraSingleton
public class BHxFilterSheet
  extends BHxView
{
  public static final BHxFilterSheet INSTANCE = new BHxFilterSheet();

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxFilterSheet.class);

  protected BHxFilterSheet() {}

  @Override
  public void write(HxOp op) throws Exception
  {
    BFilterSet set = (BFilterSet)op.get();
    HtmlWriter out = op.getHtmlWriter();
    out.w("<table class='smartTable-filterSheet'>");
    for (BFilterEntry e : set.getChildren(BFilterEntry.class))
    {
      // Hidden entries get no row, and save skips them too, so the copy keeps their existing
      // state.
      if (Flags.isHidden(set, e.getPropertyInParent())) continue;
      HxOp entryOp = op.make(e.getName(), e, null);
      out.w("<tr><td class='smartTable-setup-label'><input type='checkbox'");
      HxTabUtil.scope("active", out, entryOp);
      if (e.getActive()) out.w(" checked");
      out.w("/>").safe(e.getString(BFilterEntry.alias)).w("</td><td>");
      BHxFieldSheet.INSTANCE.write(entryOp.make("filter", e.get("filter"), null));
      out.w("</td></tr>");
    }
    out.w("</table>");
  }

  /** A copy of the filter set with each visible entry's active state and filter from the form. */
  @Override
  public BObject save(HxOp op) throws Exception
  {
    BFilterSet set = (BFilterSet)((BFilterSet)op.get()).newCopy(true);
    for (BFilterEntry e : set.getChildren(BFilterEntry.class))
    {
      if (Flags.isHidden(set, e.getPropertyInParent())) continue;
      HxOp entryOp = op.make(e.getName(), e, null);
      // A check box sends a value only when it is checked, so a missing form value means the entry
      // is inactive.
      e.setActive(entryOp.getFormValue("active") != null);
      BHxFieldSheet.INSTANCE.save(entryOp.make("filter", e.get("filter"), null));
    }
    return set;
  }
}

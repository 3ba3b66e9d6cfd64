package com.tridium.queryTable.hx;

import com.tridium.smartTableHx.BHxFieldSheet;
import com.tridium.smartTableHx.tab.HxTabUtil;
import com.tridium.smartTableHx.tab.Tab;

import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHxBatchEditFieldSheet allows editing of the property values of multiple objects.
 * Each row carries a checkbox; only checked rows are saved.
 */
@NiagaraType
@NiagaraSingleton
public class BHxBatchEditFieldSheet
  extends BHxFieldSheet
{
  @Generated
  public static final BHxBatchEditFieldSheet INSTANCE = new BHxBatchEditFieldSheet();

  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxBatchEditFieldSheet.class);

///////////////////////////////////////////////////////////////////////////  
// Constructors
///////////////////////////////////////////////////////////////////////////  
      
  protected BHxBatchEditFieldSheet() {}

  @Override
  public void write(HxOp op)
    throws Exception
  {
    super.write(op);
  }

  /**
   * Write a row to the HX stream: an enable checkbox with the tab title,
   * followed by the tab's field editor.
   */
  public void writeRow(Tab tab, HtmlWriter out, HxOp op)
      throws Exception
  {
    out.w("<tr ");
    out.attr("id", tab.op.getPath());
    out.attr("name", tab.op.getPath());
    out.w("><td class='smartTable-setup-label'>");
    out.w("<input ").attr("type", "checkbox");
    HxTabUtil.scope("rowEnabled", out, tab.op);
    out.w("/>");
    out.safe(SlotPath.unescape(tab.title));
    out.w("</td>");
    out.w("<td>");
    writeFieldEditor(tab, out, op);
    out.w("</td></tr>");
  }

  public void writeFieldEditor(Tab tab, HtmlWriter out, HxOp op)
      throws Exception
  {
    tab.write();
  }

  /**
   * Missing field editors are not logged.
   *
   * @param fieldToMatch the field slot whose editor could not be found for the passed type
   * @param type the type that was searched for.
   * @param op hx op context
   */
  public void logMissingProperty(String fieldToMatch, Type type, HxOp op)
  {
  }

  /**
   * This method only updates the property if it is part of the batch edit.
   */
  @Override
  public void saveRow(Tab tab, Context tx, HxOp op)
      throws Exception
  {
    if (tab.op.getFormValue("rowEnabled") != null)
    {
      super.saveRow(tab, tx, op);
    }
  }
}

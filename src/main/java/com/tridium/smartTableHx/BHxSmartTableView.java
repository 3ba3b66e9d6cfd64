package com.tridium.smartTableHx;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BHxSmartTableView is the base of the browser's smart table views. Its
 * field editors keep their values in the page's form, which the table's
 * save posts back.
 */
@NiagaraType
public abstract class BHxSmartTableView
  extends BHxView
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxSmartTableView.class);

  /**
   * Write the table: a header row, then a row of cells for each row of the
   * contents, each row carrying its id.
   */
  @Override
  public void write(HxOp op)
    throws Exception
  {
    TableContents contents = writeContents(op);
    HtmlWriter out = op.getHtmlWriter();
    out.w("<table id='").w(contents.id).w("'><tr>");
    writeTableHeader(op);
    out.w("</tr>");
    for (TableContents.Tr tr : contents.tr)
    {
      out.w("<tr id='").safe(String.valueOf(tr.id)).w("'>");
      for (TableContents.Td td : tr.td)
        out.w("<td>").safe(td.value).w("</td>");
      out.w("</tr>");
    }
    out.w("</table>");
  }

  /**
   * Write the cells of the header row.
   */
  public abstract void writeTableHeader(HxOp op)
    throws Exception;

  /**
   * The rows the table shows.
   */
  public abstract TableContents writeContents(HxOp op)
    throws Exception;

  /**
   * Write a hidden form field of the op's scope with the value.
   */
  public static void writeFormValue(String name, String value, HxOp op)
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<input type='hidden' name='").w(op.scope(name)).w("' id='").w(op.scope(name))
      .w("' value='").safe(value).w("'/>");
  }
}

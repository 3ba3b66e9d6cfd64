package com.tridium.hx.px;

import javax.baja.hx.HxOp;
import javax.baja.hx.HxUtil;
import javax.baja.hx.PropertiesCollection;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;

@NiagaraType(
  agent = @AgentOn(
    types = "bajaui:Table"
  )
)
@NiagaraSingleton
public class BHxTable
  extends BHxPxWidget
{

/*-
class BHxTable
  extends BHxPxWidget
{
}
-*/

  @Generated
  public static final BHxTable INSTANCE = new BHxTable();

  @Override
  @Generated
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHxTable.class);

  protected BHxTable()
  {
  }

  public void write(HxOp op) throws Exception
  {
    BTable table = (BTable)op.get();
    HtmlWriter out  = op.getHtmlWriter();
    TableModel model = table.getModel();

    out.w("<table id='" +  op.scope("data") + "' width='100%' cellspacing='0' cellpadding='0' class='table'>");

    out.w("<tr>"); // header row

    for (int i = 0; i < model.getColumnCount(); i++)
    {
      out.w("<th>").safe(model.getColumnName(i)).w("</th>");
    }

    out.w("</tr>");

    for (int i = 0; i < model.getRowCount(); i++)
    {
      out.w("<tr>");

      for (int col = 0; col < model.getColumnCount(); col++)
      {
        Object val = model.getValueAt(i, col);

        if (col == model.getColumnCount() - 1)
        {
          out.w("<td width='100%'>")
            .safe(String.valueOf(val))
            .w("</td>");
        }
        else
        {
          out.w("<td>")
            .safe(String.valueOf(val))
            .w("</td>");
        }
      }

      out.w("</tr>");
    }

    out.w("</table>");
  }

  @Override
  @Deprecated
  public void update(HxOp op) throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();

    out.w("var elem = document.getElementById('").w(op.scope("data")).w("');");
    out.w("elem.parentNode.innerHTML = \"");
    out.w( HxUtil.escapeJsStringLiteral( HxUtil.marshal(hxOp -> write((HxOp) hxOp), op) ) );
    out.w("\";");
  }

  @Override
  public void update(int width, int height, boolean forceUpdate, HxOp op)
      throws Exception {

    HtmlWriter out = op.getHtmlWriter();

    out.w("var elem = document.getElementById('").w(op.scope("data")).w("');");
    out.w("elem.parentNode.innerHTML = \"");
    out.w(HxUtil.escapeJsStringLiteral(HxUtil.marshal(hxOp -> write((HxOp) hxOp), op)));
    out.w("\";");

    PropertiesCollection style = new PropertiesCollection.Styles();

    style.add("overflow", "auto");
    style.add("height", "" + Math.max(0, height));
    style.add("width", "" + Math.max(0, width));

    style.write(op);
  }
}

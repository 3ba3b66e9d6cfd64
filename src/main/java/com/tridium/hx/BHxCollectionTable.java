package com.tridium.hx;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Web view for BCollectionTableView
 */
@NiagaraType(
  agent = @AgentOn(
    types = "workbench:CollectionTable",
    requiredPermissions = { "r" }
  )
)
@NiagaraSingleton
@Deprecated
public class BHxCollectionTable
  extends BHxView
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  
////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////

  @Generated
  public static final BHxCollectionTable INSTANCE = new BHxCollectionTable();

  /**
   * Constructor.
   */
  protected BHxCollectionTable() {}

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BHxCollectionTable.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BIHxView
////////////////////////////////////////////////////////////////

  @Override
  @SuppressWarnings("unchecked")
  public void write(HxOp op) throws Exception
  {
    BITable<BIObject> table = (BITable<BIObject>)op.get();
    ColumnList cols = table.getColumns();
    HtmlWriter out = op.getHtmlWriter();

    out.w("<table width='100%' cellspacing='0' class='table'>");

    out.w("<tr>");
    for (int i=0; i<cols.size(); ++i)
    {
      out.w("<th>").safe(cols.get(i).getDisplayName(op)).w("</th>");
    }
    out.w("</tr>");

    try (TableCursor<BIObject> cursor = table.cursor())
    {
      while (cursor.next())
      {
        out.w("<tr>");
        for (int i=0; i<cols.size(); ++i)
        {
          if (i == cols.size()-1) out.w("<td width='100%'>"); else out.w("<td>"); 
          Column col = cols.get(i);
          BFacets facets = col.getFacets();
          BFacets cellFacets = cursor.row().getCellFacets(col);
          if (cellFacets != null && !cellFacets.isNull()) 
            facets = BFacets.make(cellFacets, facets);
          BasicContext bcx = new BasicContext(op, facets);
          String str = cursor.cell(col).toString(bcx);
          if (str.isEmpty()) out.w("&nbsp;"); else out.safe(str);
          out.w("</td>");
        }
        out.w("</tr>");
      }
    }

    out.println("</table>");
  }

}

package com.tridium.queryTable.hx;

import com.tridium.queryTable.QueryUtil;
import com.tridium.smartTableHx.BHxSmartTableView;
import com.tridium.smartTableHx.TableContents;

import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BQuery;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.LexiconModule;

@NiagaraType
@NiagaraSingleton
public class BHxQueryFrom
    extends BHxSmartTableView
{

/*@ Generated @*/

  @Generated
  public static final BHxQueryFrom INSTANCE = new BHxQueryFrom();

  @Generated
  public Type getType() { return TYPE; }
 @Generated
  public static final Type TYPE = Sys.loadType(BHxQueryFrom.class);

/*@ Generated @*/

  protected BHxQueryFrom()
  {
  }


  public void write(HxOp op)
    throws Exception
  {
    super.write(op);
  }

  public void writeTableHeader(HxOp op)
    throws Exception
  {
    HtmlWriter out = op.getHtmlWriter();
    out.w("<th>").safe(LEX.getText("from", op)).w("</th>");
  }

  public TableContents writeContents(HxOp op)
      throws Exception
  {
    TableContents contents = new TableContents(op.scope("records"));


    // the row type comes from the working query kept in the session
    BQuery query = (BQuery)op.getRequest().getSession().getAttribute("working");

    BTypeSpec typeSpec = QueryUtil.getRowType(query);

    if( typeSpec == BTypeSpec.DEFAULT )
    {
      return contents;
    }

    TableContents.Tr tr;

    tr = new TableContents.Tr();
    tr.id = typeSpec.toString();
    tr.td.add( new TableContents.Td(tr.id) );
    contents.tr.add(tr);

    tr = new TableContents.Tr();
    tr.id = "columns";
    tr.td.add( new TableContents.Td(LEX.getText(tr.id, op)));
    contents.tr.add(tr);
    return contents;
  }



  private static LexiconModule LEX = LexiconModule.make(BHxQueryFrom.class);

}

package com.tridium.obix.server;

import com.tridium.obix.naming.ObixTarget;
import com.tridium.obix.util.Obj;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.obix.io.ObixEncoder;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIObject;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Agent that encodes table collections as oBIX objects, one child
 * object per row holding an entry for each column.
 *
 * <p>oBIX Profiles</p>
 *
 * <ul>
 *   <li>Server</li>
 * </ul>
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "baja:IDataTable", "baja:FilteredTable", "bql:BogCollection", "bql:ObjectList", "bql:ObjectTable", "bql:ProjectionTable" },
    requiredPermissions = "r"
  )
)
public class BObixCollectionAgent
  extends BObixAgent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BObixCollectionAgent.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Encoding
////////////////////////////////////////////////////////////////

  public boolean encode(OrdTarget target, ObixEncoder out)
    throws Exception
  {
    ObixEncoder enc = new Encoder(out);

    Object o = target.get();

    if (o instanceof BITable) 
      encodeTable(target, enc);

    enc.commit();

    return false;
  }

  protected void encodeTable(OrdTarget target, ObixEncoder out)
    throws Exception
  {
    BITable<BIObject> tbl = (BITable<BIObject>)target.get();

    // open
    Obj obj = new Obj();
    obj.setName(out.getName());
    obj.setHref(out.getHref());
    obj.write(out, true);

    out.setHref(null);

    TableCursor<BIObject> c = tbl.cursor();

    BFacets f = null;

    if (c.getContext() != null)
    {
      f = c.getContext().getFacets();
    }

    ColumnList list = tbl.getColumns();
    int len = list.size();
    Column[] cols = list.list();

    while(c.next())
    {
      obj.reset().write(out, true);

      for(int i=0; i<len; i++)
      {
        out.setName(cols[i].getName());
        out.encode(
          new ObixTarget(target, (BObject)c.cell(cols[i]).as(BObject.class), f));
      }

      obj.endElem(out);
    }

    // close
    obj.reset().endElem(out);
  }

////////////////////////////////////////////////////////////////
// Inner Classes
////////////////////////////////////////////////////////////////

  /**
   * Styling for href and refs
   */
  static class Encoder extends ObixEncoder
  {
    Encoder(ObixEncoder base)
      throws Exception
    {
      super(base);
    }

    protected void configChild(String parentHref, OrdTarget tgt)
    {
      super.configChild(parentHref, tgt);
      setRef(false);
    }
  }
}

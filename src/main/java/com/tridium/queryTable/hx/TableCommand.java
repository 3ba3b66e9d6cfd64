/*
 * Sends a web user from an object to the station query table that lists objects of its kind.
 * getTypeSpec picks the type to match: the row type when the target is itself a query, otherwise
 * the target's own type. getDisplayName turns that type's display name into a plural command
 * label. handle calls getQuery and redirects only when a table is found. getQuery returns the
 * first query whose row type equals the type exactly, and otherwise the last one whose row type
 * the target's type extends.
 */
package com.tridium.queryTable.hx;

import com.tridium.bql.cursor.BogCursor;
import com.tridium.queryTable.BQueryTable;
import com.tridium.queryTable.QueryUtil;
import com.tridium.smartTableHx.BCommandEnablePolicy;
import com.tridium.smartTableHx.SmartCommand;

import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.query.BQuery;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.util.LexiconModule;

public class TableCommand extends SmartCommand
{
  public TableCommand(BHxView view)
  {
    super(view);
  }

  public TableCommand(BHxView view, LexiconModule lex)
  {
    super(view, lex);
  }

  public String getName(HxOp op)
  {
    return "upTable";
  }

  @Override
  public String getDisplayName(HxOp op)
  {
    // The type's display name is made plural: a name ending in "s" gets "es", so "Class" becomes
    // "Classes", and any other name gets "s", so "Point" becomes "Points".
    String displayName = getTypeSpec(op).getResolvedType().getDisplayName(op);
    if (displayName.charAt(displayName.length() - 1) == 's')
      return displayName + "es";
    return displayName + "s";
  }

  public BCommandEnablePolicy getEnablePolicy()
  {
    return BCommandEnablePolicy.always;
  }

  public boolean readonlyEnablePolicy(HxOp op)
  {
    return true;
  }

  public BTypeSpec getTypeSpec(HxOp op)
  {
    BObject o = op.get();

    if (o instanceof BQuery)
    {
      return QueryUtil.getRowType((BQuery)o);
    }

    return o.getType().getTypeSpec();
  }

  public void handle(HxOp op) throws Exception
  {
    op.getHtmlWriter();

    BTypeSpec typeSpec = getTypeSpec(op);
    BQuery query = getQuery(typeSpec, op);
    if (query != null)
    {
      // The query's slot path is put behind the station scheme so the redirect resolves inside the
      // station.
      redirect(op, BOrd.make("station:|" + query.getSlotPathOrd()));
    }
  }

  public static BQuery getQuery(BTypeSpec typeSpec, HxOp op)
  {
    // Walks every BQueryTable component that the cursor finds in the station, and each get() is
    // cast to BQueryTable.
    BogCursor c =  new BogCursor(Sys.getStation(), 99, new Type[]{BQueryTable.TYPE}, true, op);
    BQuery superClassMatch = null;
    while (c.next())
    {
      BQuery query = ((BQueryTable)c.get()).getQuery();
      // An exact row-type match returns at once, so the first exact match found wins over any
      // supertype match.
      if (QueryUtil.getRowType(query).equals(typeSpec))
      {
        return query;
      }
      // Tests the op target's own type against the row type. Because later matches overwrite
      // earlier ones, the last matching table is the fallback.
      if (op.get().getType().is(QueryUtil.getRowType(query).getResolvedType()))
      {
        superClassMatch = query;
      }
    }
    return superClassMatch;
  }
}

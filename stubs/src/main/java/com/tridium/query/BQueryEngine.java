// Stand-in for the host query module's engine: runs a query over the components below a base ord.
package com.tridium.query;

import com.tridium.data.BDataTable;
import com.tridium.query.expression.BField;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.baja.collection.BITable;
import javax.baja.naming.BOrd;
import javax.baja.query.BExpression;
import javax.baja.query.BPredicate;
import javax.baja.query.BProjectionColumn;
import javax.baja.query.BQuery;
import javax.baja.query.BSingleExtent;
import javax.baja.query.util.ExpressionBuilder;
import javax.baja.query.util.Exprs;
import javax.baja.query.util.Predicates;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Type;

public class BQueryEngine
{
  public static BQueryEngine make(javax.baja.space.BSpace space) { return new BQueryEngine(); }

  public Compiled compile(BQuery query, BOrd base) { return new Compiled(query, base); }

  /** A query ready to run. */
  public static class Compiled
  {
    Compiled(BQuery query, BOrd base) { this.query = query; this.base = base; }

    /** The rows: each component below the base of the extent's type that meets the predicate, a cell a column. */
    public BITable<?> execute()
    {
      Type type = ((BSingleExtent)query.getExtent()).getBaseExtent().getResolvedType();
      BProjectionColumn[] cols = query.getProjection().getProjectionColumns();
      BDataTable table = new BDataTable();
      for (BProjectionColumn c : cols)
        table.addColumn(c.getName(), c.getAlias(), c.get("typeSpec") instanceof javax.baja.util.BTypeSpec ? ((javax.baja.util.BTypeSpec)c.get("typeSpec")).getResolvedType() : BObject.TYPE, query.getProjection().getFlags(c.getPropertyInParent()) & Flags.HIDDEN, BFacets.NULL);
      BPredicate pred = (BPredicate)query.get("predicate");
      List<BComponent> found = new ArrayList<>();
      collect((BComponent)base.get(), type, found);
      if (query.get("orderBy") != null)
      {
        // sorted on the first order-by column: numbers by value, else by text
        BOrderByCol by = (BOrderByCol)((javax.baja.query.BOrdering)query.get("orderBy")).getColumns()[0];
        java.util.Comparator<BComponent> cmp = (a, b) -> {
          BObject x = eval(by.getExpression(), a), y = eval(by.getExpression(), b);
          if (x instanceof javax.baja.sys.BNumber && y instanceof javax.baja.sys.BNumber)
            return Double.compare(((javax.baja.sys.BNumber)x).getDouble(), ((javax.baja.sys.BNumber)y).getDouble());
          return String.valueOf(x).compareTo(String.valueOf(y));
        };
        found.sort(by.isDesc() ? cmp.reversed() : cmp);
      }
      table.startRows();
      for (BComponent row : found)
      {
        if (pred != null && !((BBoolean)eval(pred.getPredicateExpr(), row)).getBoolean()) continue;
        table.startRow();
        for (BProjectionColumn c : cols) table.set(eval(c.getColumnExpression(), row), BFacets.NULL);
        table.endRow();
      }
      table.endRows();
      return table;
    }

    private static void collect(BComponent c, Type type, List<BComponent> found)
    {
      if (c.getType().is(type)) found.add(c);
      for (BComponent kid : c.getChildComponents()) collect(kid, type, found);
    }

    private final BQuery query;
    private final BOrd base;
  }

  static BObject eval(BExpression e, BObject row)
  {
    if (e instanceof BField) return field(row, ((BField)e).getFieldPath());
    if (e instanceof Exprs.BSimple) return e.get("value");
    if (e instanceof Predicates.BEq) return BBoolean.make(eval((BExpression)e.get("left"), row).equals(eval((BExpression)e.get("right"), row)));
    if (e instanceof ExpressionBuilder.BAnd)
      return BBoolean.make(((BBoolean)eval((BExpression)e.get("left"), row)).getBoolean() && ((BBoolean)eval((BExpression)e.get("right"), row)).getBoolean());
    throw new UnsupportedOperationException("expression not evaluated here: " + e.getType());
  }

  /** A dotted path of properties or getters read from the row. */
  static BObject field(BObject row, String path)
  {
    Object v = row;
    for (String seg : path.split("\\."))
    {
      if (v == null) return null;
      if (v instanceof BComplex && ((BComplex)v).getProperty(seg) != null) { v = ((BComplex)v).get(seg); continue; }
      v = call(v, "get" + Character.toUpperCase(seg.charAt(0)) + seg.substring(1), seg);
    }
    if (v == null || v instanceof BObject) return (BObject)v;
    if (v instanceof Boolean) return BBoolean.make((Boolean)v);
    if (v instanceof Integer) return BInteger.make((Integer)v);
    if (v instanceof Number) return BDouble.make(((Number)v).doubleValue());
    return BString.make(v.toString());
  }

  private static Object call(Object target, String... names)
  {
    for (String n : names)
    {
      try { return target.getClass().getMethod(n).invoke(target); } catch (NoSuchMethodException e) {} catch (Exception e) { throw new RuntimeException(e); }
      try { return target.getClass().getMethod(n, Context.class).invoke(target, (Context)null); } catch (NoSuchMethodException e) {} catch (Exception e) { throw new RuntimeException(e); }
    }
    return null;
  }
}

// Stand-in for the host framework's BQL query: "select paths from module:Type where path op literal [stop]" over the components below a base (or from a table of a base's records), or "{path}" of the base.
package javax.baja.bql;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.naming.OrdQuery;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BNumber;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BqlQuery
  implements OrdQuery
{
  public static BqlQuery make(String body) { return new BqlQuery(body); }

  private BqlQuery(String body) { this.body = body.trim(); }

  private void compile()
  {
    if (compiled) return;
    Matcher m = SYNTAX.matcher(this.body);
    if (!m.matches()) throw new IllegalArgumentException("bql syntax: " + body);
    String sel = m.group(1).trim();
    if (!sel.isEmpty() && !sel.equals("*"))
      for (String p : sel.split(","))
      {
        String[] as = p.trim().split("(?i)\\s+as\\s+", 2);
        paths.add(as[0].trim());
        names.add(as.length > 1 ? as[1].trim().replaceAll("^'|'$", "") : as[0].trim());
      }
    fromName = m.group(2);
    where = m.group(3) == null ? null : m.group(3).trim();
    stop = m.group(4) != null;
    compiled = true;
  }

  public String getScheme() { return "bql"; }
  public String getBody() { return body; }
  public String toString() { return "bql:" + body; }

  /** A base whose records the query selects from the table its from names (the alarm database's openAlarms). */
  public interface Tables
  {
    List<? extends BComplex> getTable(String name);
  }

  /** Run the query on the components at and below base, or on the records of a base's table; "{path}" is the one value of the base's path. */
  public BObject resolve(BObject base, Context cx)
  {
    if (body.startsWith("{") && body.endsWith("}"))
      return base instanceof BComplex ? value((BComplex)base, body.substring(1, body.length() - 1).trim()) : null;
    Matcher f = FUNC.matcher(body);
    if (f.matches()) return (BObject)call(f, base);
    compile();
    List<BComplex> rows = new ArrayList<>();
    if (base instanceof Tables)
    {
      for (BComplex r : ((Tables)base).getTable(fromName)) if (where == null || test(r, where)) rows.add(r);
    }
    else if (base instanceof BComponent)
    {
      if (from == null && fromName != null) from = Sys.getType(fromName);
      collect((BComponent)base, rows);
    }
    List<Column> cols = new ArrayList<>();
    if (paths.isEmpty()) cols.add(col("slotPath", "slotPath"));
    for (int i = 0; i < paths.size(); i++) cols.add(col(paths.get(i), names.get(i)));
    return new Result(new ColumnList(cols.toArray(new Column[0])), rows);
  }

  private void collect(BComponent c, List<BComplex> rows)
  {
    boolean match = (from == null || c.getType().is(from)) && (where == null || test(c, where));
    if (match) rows.add(c);
    if (match && stop) return;
    for (BComponent kid : c.getChildComponents()) collect(kid, rows);
  }

  /** Conditions "path op literal" joined by and/or, evaluated left to right; a group in parentheses is one condition. */
  private static boolean test(BComplex c, String expr)
  {
    Matcher j = JOIN.matcher(mask(expr));
    int start = 0;
    String join = "or";
    boolean result = false;
    while (true)
    {
      boolean found = j.find();
      String part = expr.substring(start, found ? j.start() : expr.length()).trim();
      boolean v;
      if (part.startsWith("(") && part.endsWith(")")) v = test(c, part.substring(1, part.length() - 1));
      else
      {
        Matcher m = COND.matcher(part);
        if (!m.matches()) throw new IllegalArgumentException("bql condition: " + expr);
        v = compare(value(c, m.group(1)), m.group(2), m.group(3).trim());
      }
      result = join.equals("and") ? result && v : result || v;
      if (!found) return result;
      join = j.group(1).toLowerCase();
      start = j.end();
    }
  }

  /** The expression with what stands in quotes or parentheses blanked out, so only its outer joins are found. */
  private static String mask(String expr)
  {
    char[] m = expr.toCharArray();
    boolean quoted = false;
    int depth = 0;
    for (int i = 0; i < m.length; i++)
    {
      char ch = m[i];
      boolean inside = quoted || depth > 0;
      if (quoted && ch == '\\' && i + 1 < m.length) { m[i] = m[++i] = '_'; continue; }
      if (ch == '\'') quoted = !quoted;
      else if (!quoted && ch == '(') depth++;
      else if (!quoted && ch == ')') depth--;
      if (inside || quoted || depth > 0) m[i] = '_';
    }
    return new String(m);
  }

  private static boolean compare(Object v, String op, String lit)
  {
    boolean typeSpec = lit.matches("\\w+:\\w+");
    if (typeSpec || lit.startsWith("'") && lit.endsWith("'") && lit.length() > 1)
    {
      String s = v == null ? null : (v instanceof BObject ? ((BObject)v).toString(null) : v.toString());
      String l = typeSpec ? lit : lit.substring(1, lit.length() - 1);
      if (op.equalsIgnoreCase("like")) return s != null && s.matches(l.replace("*", ".*").replace("%", ".*"));
      int cmp = s == null ? -1 : s.compareTo(l);
      return cmpOp(cmp, op);
    }
    if (lit.equalsIgnoreCase("true") || lit.equalsIgnoreCase("false"))
      return v instanceof BBoolean && cmpOp(((BBoolean)v).getBoolean() == Boolean.parseBoolean(lit) ? 0 : 1, op.equals("!=") ? "!=" : "=");
    if (!(v instanceof BNumber)) return op.equals("!=");
    return cmpOp(Double.compare(((BNumber)v).getDouble(), Double.parseDouble(lit)), op);
  }

  private static boolean cmpOp(int cmp, String op)
  {
    switch (op)
    {
      case "=": return cmp == 0;
      case "!=": return cmp != 0;
      case "<": return cmp < 0;
      case "<=": return cmp <= 0;
      case ">": return cmp > 0;
      default: return cmp >= 0;
    }
  }

  /** The value of a dotted path: properties, or name, displayName, slotPath, ordInSession, navOrd, type. */
  static BObject value(BComplex c, String path)
  {
    Object cur = c;
    for (String n : path.split("\\."))
    {
      if (!(cur instanceof BComplex)) return null;
      BComplex x = (BComplex)cur;
      if (x.getProperty(n) != null) cur = x.get(n);
      else if (n.equals("name")) cur = BString.make(x.getName());
      else if (n.equals("displayName")) cur = BString.make(x.getDisplayName(null));
      else if (n.equals("slotPath")) cur = BString.make(String.valueOf(x.getSlotPath()));
      else if ((n.equals("ordInSession") || n.equals("navOrd")) && x instanceof BComponent) cur = ((BComponent)x).getNavOrd();
      else if (n.equals("type")) cur = BString.make(x.getType().toString());
      else if (n.equals("asComponent") && x instanceof BComponent) cur = x;
      else if (n.equals("toPathString") && x instanceof BComponent) cur = BString.make(((BComponent)x).toPathString());
      else if (n.equals("handle") && x instanceof BComponent) cur = BString.make(((BComponent)x).getHandle());
      else return null;
    }
    return (BObject)cur;
  }

  /** A string as a BQL literal: quoted, its quotes and backslashes escaped. */
  public static String toBqlLiteral(BString s)
  {
    return "'" + s.getString().replace("\\", "\\\\").replace("'", "\\'") + "'";
  }

  /** A BQL function "module:Type.name('literal', ...)": the type's public static method, given the base's target and the literals. */
  @SuppressWarnings("unchecked")
  private BITable<BComponent> call(Matcher f, BObject base)
  {
    List<Object> args = new ArrayList<>();
    args.add(new javax.baja.naming.OrdTarget(javax.baja.naming.BOrd.NULL, base));
    Matcher lit = LITERAL.matcher(f.group(3));
    while (lit.find()) args.add(BString.make(lit.group(1).replaceAll("\\\\(.)", "$1")));
    try
    {
      for (java.lang.reflect.Method m : Sys.getType(f.group(1)).getTypeClass().getMethods())
        if (m.getName().equals(f.group(2)) && java.lang.reflect.Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == args.size())
          return (BITable<BComponent>)m.invoke(null, args.toArray());
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalArgumentException("bql function: " + body, e.getCause() != null ? e.getCause() : e);
    }
    throw new IllegalArgumentException("bql function: " + body);
  }

  private static Column col(String path, String name)
  {
    return new Column() {
      public String getName() { return name; }
      public String toString() { return path; }
    };
  }

  private class Result extends BObject implements BITable<BComplex>
  {
    Result(ColumnList cols, List<BComplex> rows) { this.cols = cols; this.rows = rows; }

    public ColumnList getColumns() { return cols; }

    public TableCursor<BComplex> cursor()
    {
      return new TableCursor<BComplex>() {
        int i = -1;
        public boolean next() { return ++i < rows.size(); }
        public BComplex get() { return rows.get(i); }
        public BObject cell(Column col) { return value(rows.get(i), col.toString()); }
        public BITable<BComplex> getTable() { return Result.this; }
      };
    }

    public Type getType() { return BITable.TYPE; }

    private final ColumnList cols;
    private final List<BComplex> rows;
  }

  private static final Pattern SYNTAX = Pattern.compile(
    "(?is)select\\s*(.*?)\\s*(?:\\bfrom\\s+(\\S+))?\\s*(?:\\bwhere\\s+(.*?))?\\s*(\\bstop)?\\s*");
  private static final Pattern FUNC = Pattern.compile("(?s)(\\w+:\\w+)\\.(\\w+)\\((.*)\\)");
  private static final Pattern LITERAL = Pattern.compile("'((?:\\\\.|[^'\\\\])*)'");
  private static final Pattern JOIN = Pattern.compile("(?i)\\s+(and|or)\\s+");
  /**
   * Each condition can only be a dotted path, an operator and a literal, with no not and no
   * arithmetic, both of which Niagara's BQL accepts in a where clause.
   */
  private static final Pattern COND = Pattern.compile("(?s)([\\w.]+)\\s*(!=|<=|>=|=|<|>|(?i:like))\\s*(.+)");

  private final String body;
  private final List<String> paths = new ArrayList<>();
  private final List<String> names = new ArrayList<>();
  private String fromName;
  private Type from;
  private String where;
  private boolean stop;
  private boolean compiled;
}

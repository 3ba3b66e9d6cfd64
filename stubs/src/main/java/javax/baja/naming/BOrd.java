// Stand-in for the host framework's ord: a text address of an object ("station:|slot:/a/b").
package javax.baja.naming;

import javax.baja.data.BIDataValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOrd
  extends BSimple
  implements BIDataValue
{
  /** The session the object is reached through; null for one of this station. */
  public static BISession toSession(javax.baja.sys.BObject o) { return o instanceof javax.baja.sys.BComponent ? ((javax.baja.sys.BComponent)o).getSession() : null; }

  public static BOrd make(String s) { return s == null || s.trim().isEmpty() ? NULL : new BOrd(s.trim()); }

  public static BOrd make(BOrd base, String child) { return base == null || base.isNull() ? make(child) : make(base + "|" + child); }

  public static BOrd make(BOrd base, BOrd child) { return make(base, child.toString()); }
  public static BOrd make(BOrd base, OrdQuery child) { return make(base, child.toString()); }
  /** A slot path is an ord and a query here: either way it is appended. */
  public static BOrd make(BOrd base, SlotPath child) { return make(base, child.toString()); }

  public static BOrd make(OrdQuery query) { return make(query.toString()); }

  public static BOrd make(OrdQuery[] queries)
  {
    StringBuilder sb = new StringBuilder();
    for (OrdQuery q : queries) sb.append(sb.length() == 0 ? "" : "|").append(q.getScheme()).append(':').append(q.getBody());
    return make(sb.toString());
  }

  /** The ord of the queries from start up to (not including) end. */
  public static BOrd make(OrdQuery[] queries, int start, int end) { return make(java.util.Arrays.copyOfRange(queries, start, end)); }

  /** The queries of the ord, split at '|': file paths as FilePath, slot paths as SlotPath, the rest plain. */
  public OrdQuery[] parse()
  {
    String[] parts = s.split("\\|");
    OrdQuery[] q = new OrdQuery[parts.length];
    for (int i = 0; i < parts.length; i++)
    {
      String p = parts[i].trim();
      int c = p.indexOf(':');
      String scheme = c < 0 ? p : p.substring(0, c), body = c < 0 ? "" : p.substring(c + 1);
      if (scheme.equals("file")) q[i] = new javax.baja.file.FilePath(body);
      else if (scheme.equals("module")) q[i] = new javax.baja.file.FilePath(body.startsWith("//") ? body : "//" + body);
      else if (scheme.equals("bql")) q[i] = javax.baja.bql.BqlQuery.make(body);
      else if (scheme.equals("view")) q[i] = new ViewQuery(body);
      else if (scheme.equals("slot")) q[i] = new SlotPath(body);
      else if (scheme.equals("history")) q[i] = new javax.baja.history.HistoryQuery(body);
      else q[i] = new BasicQuery(scheme, body);
    }
    return q;
  }

  BOrd(String s) { this.s = s; }

  /** The ord an ord holder holds: an ord holds itself. */
  public BOrd getOrd() { return this; }

  public boolean isNull() { return s.isEmpty() || s.equals("null"); }

  public BOrd relativizeToSession() { return this; }

  /** Drop what comes before the last station query and join slot paths that follow one another. */
  public BOrd normalize()
  {
    java.util.List<String> out = new java.util.ArrayList<>();
    for (OrdQuery q : parse())
    {
      String scheme = q.getScheme(), body = q.getBody();
      String last = out.isEmpty() ? "" : out.get(out.size() - 1);
      if (scheme.equals("station")) out.clear();
      else if (scheme.equals("slot") && last.startsWith("slot:"))
      {
        out.remove(out.size() - 1);
        if (!body.startsWith("/")) body = last.substring(5) + (last.endsWith("/") || body.isEmpty() ? "" : "/") + body;
      }
      out.add(scheme + ":" + body);
    }
    return make(String.join("|", out));
  }

  /** The last slot path in the ord, or null. */
  public String getSlotPathBody()
  {
    int i = s.lastIndexOf("slot:");
    if (i < 0) return null;
    String body = s.substring(i + 5);
    int bar = body.indexOf('|');
    return bar < 0 ? body : body.substring(0, bar);
  }

  /** Resolve against the running station: station and slot paths. */
  public OrdTarget resolve(BObject base) { return resolve(base, null); }

  public OrdTarget resolve(BObject base, Context cx)
  {
    String body = getSlotPathBody();
    OrdQuery[] q = parse();
    if (q[q.length - 1] instanceof javax.baja.bql.BqlQuery)
    {
      BObject from = q.length == 1 ? (base != null ? base : Sys.getStation()) : make(s.substring(0, s.lastIndexOf('|'))).get(base, cx);
      return new OrdTarget(this, (BObject)((javax.baja.bql.BqlQuery)q[q.length - 1]).resolve(from, cx));
    }
    BOrdScheme scheme = BOrdScheme.lookup(q[q.length - 1].getScheme());
    if (scheme != null)
    {
      OrdTarget from = q.length == 1 ? new OrdTarget(NULL, base != null ? base : Sys.getStation()) : make(s.substring(0, s.lastIndexOf('|'))).resolve(base, cx);
      return scheme.resolve(from, scheme.parse(q[q.length - 1].getBody()));
    }
    if (body == null && q[q.length - 1] instanceof javax.baja.file.FilePath)
    {
      // "file:" with no path: the file space itself
      if (q[q.length - 1].getBody().isEmpty()) return new OrdTarget(this, javax.baja.file.BFileSystem.INSTANCE);
      Object f = javax.baja.file.BFileSystem.INSTANCE.findFile((javax.baja.file.FilePath)q[q.length - 1]);
      if (f == null) throw new UnresolvedException(s);
      return new OrdTarget(this, (BObject)f);
    }
    if (body == null) throw new UnresolvedException(s);
    BObject obj;
    if (body.startsWith("/") || !(base instanceof BComponent))
    {
      obj = Sys.getStation();
      if (obj == null) throw new UnresolvedException(s);
    }
    else obj = base;
    javax.baja.sys.Slot slot = null;
    // the component last passed and the properties from it
    BComponent container = obj instanceof BComponent ? (BComponent)obj : null;
    java.util.List<javax.baja.sys.Property> path = new java.util.ArrayList<>();
    String[] names = body.split("/");
    for (int i = 0; i < names.length; i++)
    {
      String n = names[i];
      if (n.isEmpty() || n.equals(".")) continue;
      if (!(obj instanceof javax.baja.sys.BComplex)) throw new UnresolvedException(s);
      javax.baja.sys.BComplex c = (javax.baja.sys.BComplex)obj;
      obj = n.equals("..") ? c.getParent() : c.get(SlotPath.unescape(n));
      slot = n.equals("..") ? null : c.getSlot(SlotPath.unescape(n));
      // the last name may be an action or topic of the component: the target is the component's slot
      if (obj == null && i == names.length - 1 && slot != null && c instanceof BComponent) return new OrdTarget(this, c, slot);
      if (obj == null) throw new UnresolvedException(s);
      if (obj instanceof BComponent) { container = (BComponent)obj; path.clear(); }
      else if (slot instanceof javax.baja.sys.Property) path.add((javax.baja.sys.Property)slot);
      else path.clear();
    }
    OrdTarget t = new OrdTarget(this, obj, slot);
    if (!(obj instanceof BComponent) && !path.isEmpty()) { t.container = container; t.propertyPath = path.toArray(new javax.baja.sys.Property[0]); }
    return t;
  }

  public OrdTarget resolve() { return resolve(null, null); }

  public BObject get(BObject base) { return resolve(base).get(); }

  public BObject get(BObject base, Context cx) { return resolve(base, cx).get(); }

  public BObject get() { return resolve().get(); }

  public String encodeToString() { return s; }
  public BObject decodeFromString(String str) { return make(str); }
  public String toString() { return s; }
  public Type getType() { return TYPE; }

  private final String s;

  public static final BOrd NULL = new BOrd("null");
  public static final BOrd DEFAULT = NULL;
  public static final Type TYPE = Sys.loadType(BOrd.class);
}

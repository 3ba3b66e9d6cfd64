// Stand-in for the oBIX toolkit's object: an element (obj, int, str, ref, op, feed, list...) with name, href, contracts, value and children.
package obix;

import java.util.ArrayList;
import java.util.List;

public class Obj
{
  public Obj() { this("obj"); }

  public Obj(String element) { this.element = element; }

  public String getElement() { return element; }

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }

  public Uri getHref() { return href; }
  public void setHref(Uri href) { this.href = href; }

  /** The href resolved against the root object's href (or the parent's), or null without one. */
  public Uri getNormalizedHref()
  {
    if (href == null) return null;
    Uri u = new Uri(href.get());
    Obj base = parent == null ? null : parent;
    while (base != null && base.href == null) base = base.parent;
    if (base != null) u.normalize(base.getNormalizedHref());
    return u;
  }

  public Contract getIs() { return is; }
  public void setIs(Contract is) { this.is = is; }
  public boolean is(Uri contract) { return is != null && is.contains(contract); }

  public String getDisplayName() { return displayName; }
  public void setDisplayName(String s) { displayName = s; }

  public String getDisplay() { return display; }
  public void setDisplay(String s) { display = s; }

  /** The "val" attribute as text. */
  public String getVal() { return val; }
  public void setVal(String s) { val = s; }

  public boolean isNull() { return isNull; }
  public void setNull(boolean b) { isNull = b; }

  /** The display text where given, else the value, else the element. */
  public String toDisplayString() { return display != null ? display : val != null ? val : element; }

  public boolean isRef() { return element.equals("ref"); }
  public boolean isOp() { return element.equals("op"); }
  public boolean isFeed() { return element.equals("feed"); }

  public Obj getParent() { return parent; }

  public Obj getRoot() { Obj o = this; while (o.parent != null) o = o.parent; return o; }

  public void add(Obj kid) { kid.parent = this; kids.add(kid); }

  public Obj get(String name)
  {
    for (Obj k : kids) if (name.equals(k.name)) return k;
    return null;
  }

  public Obj[] list() { return kids.toArray(new Obj[0]); }

  public String toString() { return element + (name == null ? "" : " " + name) + (href == null ? "" : " " + href); }

  private final String element;
  private String name;
  private Uri href;
  private Contract is;
  private String displayName;
  private String display;
  private String val;
  private boolean isNull;
  private Obj parent;
  private final List<Obj> kids = new ArrayList<>();
}

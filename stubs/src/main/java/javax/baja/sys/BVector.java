// Stand-in for the host framework's vector: a component of dynamic values in order.
package javax.baja.sys;

public class BVector
  extends BComponent
{
  public Property add(String name, BValue value)
  {
    String n = name == null ? "v" + (entries().size()) : name;
    while (entries().containsKey(n)) n = n + "_";
    Property p = new Property(n, 0, value, null);
    Entry e = new Entry(p, 0, null);
    e.value = value;
    entries().put(n, e);
    adopt(n, value);
    return p;
  }

  public void remove(String name) { Entry e = entries().remove(name); if (e != null && e.value instanceof BComplex) ((BComplex)e.value).orphan(); }

  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    java.util.List<T> list = new java.util.ArrayList<>();
    for (Property p : getPropertiesArray()) if (cls.isInstance(get(p))) list.add(cls.cast(get(p)));
    return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size()));
  }

  public Property add(String name, BValue value, int flags, BFacets facets) { return add(name, value, flags, facets, null); }

  public int getSlotCount() { return entries().size(); }

  /** Put the given properties first, in the given order. */
  public void reorder(Property[] order)
  {
    synchronized (this)
    {
      java.util.Map<String, Entry> m = new java.util.LinkedHashMap<>();
      for (Property p : order) { Entry e = entries().get(p.getName()); if (e != null) m.put(p.getName(), e); }
      for (java.util.Map.Entry<String, Entry> e : entries().entrySet()) m.putIfAbsent(e.getKey(), e.getValue());
      entries().clear();
      entries().putAll(m);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVector.class);
}

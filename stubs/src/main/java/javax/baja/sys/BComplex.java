// Stand-in for the host framework's base of values made of slots: keeps values, flags and facets per slot.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.naming.SlotPath;

public abstract class BComplex
  extends BValue
{
////////////////////////////////////////////////////////////////
// Slot factories used by the generated code
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(null, flags, def, facets); }
  protected static Property newProperty(int flags, BValue def) { return newProperty(flags, def, null); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return newProperty(flags, BInteger.make(def), facets); }
  protected static Property newProperty(int flags, long def, BFacets facets) { return newProperty(flags, BLong.make(def), facets); }
  protected static Property newProperty(int flags, float def, BFacets facets) { return newProperty(flags, BFloat.make(def), facets); }
  protected static Property newProperty(int flags, double def, BFacets facets) { return newProperty(flags, BDouble.make(def), facets); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }
  protected static Action newAction(int flags, BFacets facets) { return new Action(null, flags, null, facets); }
  protected static Action newAction(int flags, BValue param) { return newAction(flags, param, null); }
  protected static Action newAction(int flags, BValue param, BFacets facets) { return new Action(null, flags, param, facets); }
  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(null, flags, null, facets); }

////////////////////////////////////////////////////////////////
// Identity in the tree
////////////////////////////////////////////////////////////////

  public boolean isComplex() { return true; }

  /** Whether the nav tree shows it below its parent. */
  public boolean isNavChild() { return true; }

  public BComplex getParent() { return parent; }

  public String getName() { return name; }

  public Property getPropertyInParent() { return parent == null || name == null ? null : parent.getProperty(name); }

  public String getDisplayName(Context cx)
  {
    if (parent == null || name == null) return getType().getDisplayName(cx);
    return parent.getDisplayName(parent.getSlot(name), cx);
  }

  /** The display name of the slot holding this value in its parent, or null if it has none. */
  public String getDisplayNameInParent(Context cx) { return parent == null || name == null ? null : parent.getDisplayName(parent.getSlot(name), cx); }

  /** The text of a property's value, shown with the property's facets. */
  public String propertyValueToString(Property p, Context cx) { return get(p).toString(new BasicContext(cx, getSlotFacets(p))); }

  public String getDisplayName(Slot slot, Context cx)
  {
    Entry e = slot == null ? null : entries().get(slot.getName());
    if (e != null && e.displayName != null) return e.displayName;
    return slot == null ? null : slot.getDisplayName(cx);
  }

  /** The slot path from the root: "/a/b". */
  public SlotPath getSlotPath()
  {
    if (parent == null) return new SlotPath("slot:/");
    List<String> names = new ArrayList<>();
    for (BComplex c = this; c.parent != null; c = c.parent) names.add(0, c.name);
    return new SlotPath("slot:/" + String.join("/", names));
  }

////////////////////////////////////////////////////////////////
// Slots
////////////////////////////////////////////////////////////////

  Map<String, Entry> entries()
  {
    Map<String, Entry> m = entries;
    if (m != null) return m;
    m = new LinkedHashMap<>();
    entries = m;
    for (Slot s : Sys.loadType(getClass()).slots())
    {
      Entry e = new Entry(s, s.flags, s.facets);
      m.put(s.name, e);
      if (s.isProperty())
      {
        BValue def = ((Property)s).def;
        if (def instanceof BComplex) def = def.newCopy(true);
        e.value = def;
        adopt(s.name, def);
      }
    }
    return m;
  }

  public Slot getSlot(String name) { Entry e = entries().get(name); return e == null ? null : e.slot; }

  public Property getProperty(String name) { Slot s = getSlot(name); return s != null && s.isProperty() ? (Property)s : null; }

  public Action getAction(String name) { Slot s = getSlot(name); return s != null && s.isAction() ? (Action)s : null; }

  public Topic getTopic(String name) { Slot s = getSlot(name); return s != null && s.isTopic() ? (Topic)s : null; }

  public SlotCursor<Slot> getSlots() { return new SlotCursor<>(this, slotList(Slot.class)); }

  public int getSlotCount() { return slotList(Slot.class).size(); }

  public SlotCursor<Property> getProperties() { return new SlotCursor<>(this, slotList(Property.class)); }

  public Slot[] getSlotsArray() { return slotList(Slot.class).toArray(new Slot[0]); }

  /** A validator of proposed values of the property, or null: none by default. */
  public IPropertyValidator getPropertyValidator(Property property, Context cx) { return null; }

  public IPropertyValidator getPropertyValidator(Property[] properties, Context cx) { return null; }

  public Property[] getFrozenPropertiesArray() { return java.util.Arrays.stream(getPropertiesArray()).filter(Property::isFrozen).toArray(Property[]::new); }

  public Property[] getPropertiesArray() { return slotList(Property.class).toArray(new Property[0]); }

  public Action[] getActionsArray() { return slotList(Action.class).toArray(new Action[0]); }

  public Topic[] getTopicsArray() { return slotList(Topic.class).toArray(new Topic[0]); }

  public Property[] getDynamicPropertiesArray()
  {
    List<Property> list = new ArrayList<>();
    for (Property p : slotList(Property.class)) if (!p.frozen) list.add(p);
    return list.toArray(new Property[0]);
  }

  <T extends Slot> List<T> slotList(Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    synchronized (this)
    {
      for (Entry e : entries().values()) if (cls.isInstance(e.slot)) list.add(cls.cast(e.slot));
    }
    return list;
  }

  public int getFlags(Slot slot) { Entry e = entry(slot); return e == null ? slot.flags : e.flags; }

  public void setFlags(Slot slot, int flags) { setFlags(slot, flags, null); }

  /**
   * Only the stored flags change here: the context is ignored and no component is told. In the
   * framework, a flag change reaches the component's flagsChanged callback.
   */
  public void setFlags(Slot slot, int flags, Context cx) { Entry e = entry(slot); if (e != null) e.flags = flags; }

  public BFacets getSlotFacets(Slot slot) { Entry e = entry(slot); return e == null ? slot.facets : e.facets; }

  /**
   * Only the stored facets change here, and null becomes BFacets.NULL. No component is told,
   * unlike the framework, where the component's facetsChanged callback is called.
   */
  public void setFacets(Slot slot, BFacets facets) { Entry e = entry(slot); if (e != null) e.facets = facets == null ? BFacets.NULL : facets; }

  public BComplex loadSlots() { entries(); return this; }

  Entry entry(Slot slot) { return slot == null ? null : entries().get(slot.getName()); }

////////////////////////////////////////////////////////////////
// Values
////////////////////////////////////////////////////////////////

  public BValue get(Property prop)
  {
    Entry e = entry(prop);
    if (e == null) throw new NoSuchSlotException(getType() + "." + prop);
    return e.value;
  }

  public BValue get(String name) { Entry e = entries().get(name); return e == null || !e.slot.isProperty() ? null : e.value; }

  public void set(String name, BValue value) { set(getProperty(name), value, null); }
  public void set(String name, BValue value, Context cx) { set(getProperty(name), value, cx); }

  public void set(Property prop, BValue value) { set(prop, value, null); }

  public void set(Property prop, BValue value, Context cx)
  {
    Entry e = entry(prop);
    if (e == null) throw new NoSuchSlotException(getType() + "." + prop);
    if (value == null) throw new NullPointerException("null value for " + prop);
    BValue old = e.value;
    if (old == value) return;
    if (value instanceof BComplex && ((BComplex)value).parent != null)
      throw new IllegalArgumentException("value already has a parent: " + prop);
    if (old instanceof BComplex) ((BComplex)old).orphan();
    e.value = value;
    adopt(e.slot.name, value);
    valueSet(e.slot.asProperty(), old, value, cx);
  }

  /** Called after a property's value is set: a component is told, a struct tells the component it sits in. */
  void valueSet(Property prop, BValue old, BValue value, Context cx)
  {
    BComplex c = this;
    Property p = prop;
    while (!(c instanceof BComponent) && c.parent != null)
    {
      p = c.getPropertyInParent();
      c = c.parent;
    }
    if (c instanceof BComponent) ((BComponent)c).changedSlot(p, prop, old, value, cx);
  }

  void adopt(String slotName, BValue value)
  {
    if (value instanceof BComplex)
    {
      BComplex kid = (BComplex)value;
      kid.parent = this;
      kid.name = slotName;
    }
  }

  void orphan() { parent = null; name = null; }

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public int getInt(Property p) { return num(p).getInt(); }
  public long getLong(Property p) { return num(p).getLong(); }
  public float getFloat(Property p) { return num(p).getFloat(); }
  public double getDouble(Property p) { return num(p).getDouble(); }
  public String getString(Property p) { BValue v = get(p); return v instanceof BString ? ((BString)v).getString() : String.valueOf(v); }

  public void setBoolean(Property p, boolean v) { set(p, BBoolean.make(v), null); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public void setInt(Property p, int v) { set(p, BInteger.make(v), null); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setLong(Property p, long v) { set(p, BLong.make(v), null); }
  public void setLong(Property p, long v, Context cx) { set(p, BLong.make(v), cx); }
  public void setFloat(Property p, float v) { set(p, BFloat.make(v), null); }
  public void setFloat(Property p, float v, Context cx) { set(p, BFloat.make(v), cx); }
  public void setDouble(Property p, double v) { set(p, BDouble.make(v), null); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
  public void setString(Property p, String v) { set(p, BString.make(v), null); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  private BNumber num(Property p) { return (BNumber)get(p); }

////////////////////////////////////////////////////////////////
// Copy and compare
////////////////////////////////////////////////////////////////

  public BValue newCopy(boolean exact)
  {
    BComplex copy = (BComplex)Sys.loadType(getClass()).newInstance();
    for (Entry e : new ArrayList<>(entries().values()))
    {
      if (!e.slot.isProperty()) continue;
      BValue v = e.value == null ? null : e.value.newCopy(exact);
      Entry ce = copy.entries().get(e.slot.name);
      if (ce == null)
      {
        ce = new Entry(e.slot, e.flags, e.facets);
        copy.entries().put(e.slot.name, ce);
      }
      if (ce.value instanceof BComplex) ((BComplex)ce.value).orphan();
      ce.value = v;
      ce.flags = e.flags;
      ce.facets = e.facets;
      copy.adopt(e.slot.name, v);
    }
    return copy;
  }

  /** Take copies of the other's property values, where this has a property of the name. */
  public void copyFrom(BComplex from)
  {
    for (Property p : from.getPropertiesArray())
      if (getProperty(p.getName()) != null && from.get(p) != null) set(p.getName(), from.get(p).newCopy(), null);
  }

  public boolean equivalent(Object obj)
  {
    if (obj == this) return true;
    if (obj == null || obj.getClass() != getClass()) return false;
    BComplex o = (BComplex)obj;
    for (Property p : getPropertiesArray())
    {
      BValue a = get(p), b = o.get(p.getName());
      if (a == null ? b != null : !a.equivalent(b)) return false;
    }
    return true;
  }

  public String toString(Context cx) { return getType().toString(); }

  static final class Entry
  {
    Entry(Slot slot, int flags, BFacets facets) { this.slot = slot; this.flags = flags; this.facets = facets == null ? BFacets.NULL : facets; }
    final Slot slot;
    BValue value;
    int flags;
    BFacets facets;
    String displayName;
  }

  Map<String, Entry> entries;
  BComplex parent;
  String name;

  public static final Type TYPE = Sys.loadType(BComplex.class);
}

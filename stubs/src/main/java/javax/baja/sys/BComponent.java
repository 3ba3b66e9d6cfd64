// Stand-in for the host framework's component: a tree node with dynamic slots, lifecycle, actions and topics.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.baja.license.Feature;
import javax.baja.naming.BOrd;
import javax.baja.util.IFuture;

public class BComponent
  extends BComplex
  implements javax.baja.tag.Entity, javax.baja.nav.BINavNode, javax.baja.security.BIProtected
{
  public boolean isComponent() { return true; }

  public BComponent getParentComponent()
  {
    BComplex p = getParent();
    while (p != null && !(p instanceof BComponent)) p = p.getParent();
    return (BComponent)p;
  }

  public BOrd getOrd() { return BOrd.make(getSlotPath().toString()); }

  public BOrd getSlotPathOrd() { return BOrd.make(getSlotPath().toString()); }

  public BOrd getNavOrd() { return BOrd.make("station:|" + getSlotPath()); }

  public BOrd getOrdInSession() { return BOrd.make(getSlotPath().toString()); }

  public BOrd getAbsoluteOrd() { return getNavOrd(); }

  public String getNavName() { return getName(); }

  public String getNavDisplayName(Context cx) { return getDisplayName(cx); }

  public BComponent getNavParent() { return getParentComponent(); }

  public javax.baja.nav.BINavNode[] getNavChildren() { return getChildComponents(); }

  /** The station's space where this component is mounted in the station, else null. */
  public javax.baja.space.BComponentSpace getComponentSpace()
  {
    BComponent c = this;
    while (c.getParentComponent() != null) c = c.getParentComponent();
    return c instanceof BStation ? new javax.baja.space.BComponentSpace(c) : null;
  }

  /** The space the component is in: its station's component space, as the caller takes it (a history names its own). */
  @SuppressWarnings("unchecked")
  public <T extends BObject> T getSpace() { return (T)getComponentSpace(); }

  public BOrd getHandleOrd() { return getSlotPathOrd(); }

  /** Whether the target's permissions let its user read it. */
  public boolean canRead(javax.baja.naming.OrdTarget target) { return target.getPermissionsForTarget().hasOperatorRead(); }
  /** The ord of the host the component is in: the launcher's one local station, so none. */
  public BOrd getOrdInHost() { return BOrd.NULL; }

  public String getHandle() { return Integer.toHexString(System.identityHashCode(this)); }

  /** The permissions of the context's user on this component; all where there is no user. */
  public javax.baja.security.BPermissions getPermissions(Context cx)
  {
    if (cx == null || cx.getUser() == null) return javax.baja.security.BPermissions.SUPER_USER;
    return cx.getUser().getPermissionsFor(this);
  }

////////////////////////////////////////////////////////////////
// Children
////////////////////////////////////////////////////////////////

  public BComponent[] getChildComponents() { return getChildren(BComponent.class); }

  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    for (Property p : slotList(Property.class))
    {
      BValue v = get(p);
      if (cls.isInstance(v)) list.add(cls.cast(v));
    }
    return list.toArray((T[])java.lang.reflect.Array.newInstance(cls, list.size()));
  }

  public Property add(String name, BValue value) { return add(name, value, 0, null, null); }

  public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }

  public Property add(String name, BValue value, Context cx) { return add(name, value, 0, null, cx); }

  public Property add(String name, BValue value, int flags, Context cx) { return add(name, value, flags, null, cx); }

  /**
   * Only the added and childParented callbacks follow here. Subscribers get no property-added
   * event, which the framework's component fires.
   */
  public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
  {
    if (value == null) throw new NullPointerException("null value");
    if (value instanceof BComplex && ((BComplex)value).parent != null)
      throw new IllegalArgumentException("value already has a parent: " + name);
    checkAdd(name, value, flags, facets, cx);
    if (value instanceof BComponent)
    {
      if (!isChildLegal((BComponent)value)) throw new IllegalChildException(value.getType() + " in " + getType());
      if (!((BComponent)value).isParentLegal(this)) throw new IllegalParentException(getType() + " for " + value.getType());
    }
    String n = uniqueName(name, value);
    Property p = new Property(n, flags, value, facets);
    Entry e = new Entry(p, flags, facets);
    e.value = value;
    synchronized (this) { entries().put(n, e); }
    adopt(n, value);
    if (value instanceof BComponent && isRunning()) ((BComponent)value).start(Sys.atSteadyState());
    if (value instanceof BLink && isRunning() && ((BLink)value).getSourceComponent() != null) ((BLink)value).activate();
    added(p, cx);
    if (value instanceof BComplex) childParented(p, value, cx);
    if (value instanceof BComponent) ((BComponent)value).parentChanged();
    return p;
  }

  private String uniqueName(String name, BValue value)
  {
    String base = name;
    if (base == null || base.isEmpty()) base = value.getType().getTypeName() + "?";
    if (!base.endsWith("?"))
    {
      if (entries().containsKey(base)) throw new DuplicateSlotException(base);
      return base;
    }
    base = base.substring(0, base.length() - 1);
    if (!entries().containsKey(base)) return base;
    for (int i = 1; ; i++) if (!entries().containsKey(base + i)) return base + i;
  }

  public void remove(String name) { remove(getProperty(name), null); }

  public void remove(String name, Context cx) { remove(getProperty(name), cx); }

  public void remove(Property p) { remove(p, null); }

  public void remove(BComplex kid) { if (kid.getParent() == this) remove(kid.getPropertyInParent(), null); }

  /**
   * Only the removed and childUnparented callbacks follow here. Subscribers get no
   * property-removed event, unlike the framework's component.
   */
  public void remove(Property p, Context cx)
  {
    if (p == null) return;
    Entry e = entry(p);
    if (e == null) return;
    if (e.slot.isFrozen()) throw new IllegalArgumentException("frozen slot: " + p);
    BValue old = e.value;
    if (old instanceof BComponent && ((BComponent)old).isRunning()) ((BComponent)old).stop();
    if (old instanceof BLink) ((BLink)old).deactivate();
    synchronized (this) { entries().remove(p.getName()); }
    if (old instanceof BComplex) ((BComplex)old).orphan();
    removed(p, old, cx);
    if (old instanceof BComplex) childUnparented(p, old, cx);
  }

  public void removeAll() { for (Property p : getDynamicPropertiesArray()) remove(p, null); }

  /** Put the given properties first, in the given order. */
  public void reorder(Property[] order)
  {
    // This stub calls no reordered callback and fires no reorder event to subscribers, unlike the
    // framework's component.
    synchronized (this)
    {
      java.util.Map<String, Entry> m = new java.util.LinkedHashMap<>();
      for (Property p : order) { Entry e = entries().get(p.getName()); if (e != null) m.put(p.getName(), e); }
      for (java.util.Map.Entry<String, Entry> e : entries().entrySet()) m.putIfAbsent(e.getKey(), e.getValue());
      entries().clear();
      entries().putAll(m);
    }
  }

  public void reorderToTop(Property p) { reorder(new Property[] { p }); }

  public void rename(Property p, String newName) { rename(p, newName, null); }

  /**
   * Only the renamed callback follows here. Subscribers get no property-renamed event, which the
   * framework's component fires.
   */
  public void rename(Property p, String newName, Context cx)
  {
    checkRename(p, newName, cx);
    Entry e = entry(p);
    if (e == null || e.slot.isFrozen()) throw new IllegalArgumentException("cannot rename " + p);
    if (entries().containsKey(newName)) throw new DuplicateSlotException(newName);
    String oldName = p.getName();
    List<Entry> order = new ArrayList<>(entries().values());
    synchronized (this)
    {
      entries().clear();
      for (Entry x : order) entries().put(x == e ? newName : x.slot.name, x);
    }
    p.name = newName;
    if (e.value instanceof BComplex) ((BComplex)e.value).name = newName;
    renamed(p, oldName, cx);
  }

  public void setDisplayName(Slot slot, String displayName, Context cx) { Entry e = entry(slot); if (e != null) e.displayName = displayName; }

  public void setDisplayName(Slot slot, javax.baja.util.BFormat format, Context cx) { setDisplayName(slot, format == null ? null : format.getFormat(), cx); }

  /** The display name set on the slot, or null where none is. */
  public javax.baja.util.BFormat getDisplayNameFormat(Slot slot) { Entry e = entry(slot); return e == null || e.displayName == null ? null : javax.baja.util.BFormat.make(e.displayName); }

  /** The links whose target is this component. */
  public BLink[] getLinks() { return getChildren(BLink.class); }

  /** The links whose target is the slot of this component. */
  public BLink[] getLinks(Slot slot)
  {
    List<BLink> out = new ArrayList<>();
    for (BLink l : getLinks()) if (l.getTargetSlotName().equals(slot.getName())) out.add(l);
    return out.toArray(new BLink[0]);
  }

  public boolean isLinkTarget(Slot slot) { return getLinks(slot).length > 0; }

  /** The knobs of the links whose source is the slot of this component. */
  public Knob[] getKnobs(Slot slot)
  {
    List<Knob> out = new ArrayList<>();
    for (Knob k : getKnobs()) if (k.getLink().getSourceSlotName().equals(slot.getName())) out.add(k);
    return out.toArray(new Knob[0]);
  }

  /** A link from the source's slot to a slot of this component, to be added to this component. */
  public BLink makeLink(BComponent source, Slot sourceSlot, Slot targetSlot, Context cx) { return new BLink(source, sourceSlot, targetSlot); }

  /** One knob for each link in this component's tree whose source is this component. */
  public Knob[] getKnobs()
  {
    List<Knob> out = new ArrayList<>();
    for (BLink l : treeChildren(BLink.class))
    {
      BComponent src = l.getSourceComponent();
      if (src == null && !l.getSourceOrd().isNull()) { try { src = (BComponent)l.getSourceOrd().get(l.getTargetComponent()); } catch (RuntimeException ignore) {} }
      if (src == this) out.add(new Knob(l));
    }
    return out.toArray(new Knob[0]);
  }

  /** The component relations held by this component. */
  public BRelation[] getComponentRelations() { return getChildren(BRelation.class); }

  /** One knob for each relation in this component's tree whose endpoint is this component. */
  public RelationKnob[] getRelationKnobs()
  {
    List<RelationKnob> out = new ArrayList<>();
    for (BRelation r : treeChildren(BRelation.class))
    {
      try { if (r.getSourceOrd().get(this) == this) out.add(new RelationKnob(r)); }
      catch (RuntimeException ignore) {}
    }
    return out.toArray(new RelationKnob[0]);
  }

  private <T> List<T> treeChildren(Class<T> cls)
  {
    BComponent root = this;
    while (root.getParent() instanceof BComponent) root = (BComponent)root.getParent();
    List<T> out = new ArrayList<>();
    List<BComponent> todo = new ArrayList<>(List.of(root));
    while (!todo.isEmpty())
    {
      BComponent c = todo.remove(todo.size() - 1);
      out.addAll(java.util.Arrays.asList(c.getChildren(cls)));
      todo.addAll(java.util.Arrays.asList(c.getChildComponents()));
    }
    return out;
  }

  public boolean isChildLegal(BComponent child) { return true; }

  public boolean isParentLegal(BComponent parent) { return true; }

  public boolean isNavChild() { return true; }

  /** The argument offered when the action is invoked without one: its default. */
  public BValue getActionParameterDefault(Action action) { return action.getParameterDefault(); }

////////////////////////////////////////////////////////////////
// Callbacks
////////////////////////////////////////////////////////////////

  public void changed(Property property, Context context) {}
  public void added(Property property, Context context) {}
  public void removed(Property property, BValue oldValue, Context context) {}
  /** A component or struct was added below it (after added). */
  public void childParented(Property property, BValue newChild, Context context) {}
  /** A component or struct was removed from below it (after removed). */
  public void childUnparented(Property property, BValue oldChild, Context context) {}
  public void renamed(Property property, String oldName, Context context) {}
  public void parentChanged() {}
  public void started() throws Exception {}
  public void stopped() throws Exception {}
  public void descendantsStarted() throws Exception {}
  public void descendantsStopped() throws Exception {}
  public void atSteadyState() throws Exception {}
  public void subscribed() {}
  public void unsubscribed() {}
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context cx) {}

  /** A rename is about to happen: throw to refuse it. */
  public void checkRename(Property p, String newName, Context cx) {}

  /** Write the component's diagnostics: its properties. */
  public void spy(javax.baja.spy.SpyWriter out) throws Exception
  {
    out.startProps(getType().toString());
    for (Property p : getPropertiesArray()) out.prop(p.getName(), String.valueOf(get(p)));
    out.endProps();
  }

  /** The licence feature this component needs; null where it needs none. */
  public Feature getLicenseFeature() { return null; }

  /** Throws the licence's exception where the component's feature (or its lookup) is refused. */
  private void checkLicense()
  {
    Feature feature = getLicenseFeature();
    if (feature != null) feature.check();
  }

  void changedSlot(Property p, Property inner, BValue old, BValue value, Context cx)
  {
    if (value instanceof BComponent && isRunning() && p == inner) ((BComponent)value).start(Sys.atSteadyState());
    changed(p, cx);
    if (!subscribers.isEmpty())
      fireEvent(new BComponentEvent(BComponentEvent.PROPERTY_CHANGED, this, p, value, cx));
  }

////////////////////////////////////////////////////////////////
// Lifecycle
////////////////////////////////////////////////////////////////

  public final boolean isRunning() { return running; }

  /** Start this component and its descendants: started() top-down, then descendantsStarted() bottom-up. */
  /** Start the component and its subtree, as the station does for one added to a running parent. */
  public void start() { start(Sys.atSteadyState()); }

  public void start(boolean steady)
  {
    startTree();
    descendantsStartedTree();
    if (steady) steadyTree();
  }

  void startTree()
  {
    if (running) return;
    // the host starts no component whose licence feature is refused (or whose feature lookup checks
    // one that is refused); its subtree stays stopped too
    try { checkLicense(); refused = false; }
    catch (javax.baja.license.LicenseException e) { refused = true; failed("start", e); return; }
    running = true;
    try { started(); }
    catch (Exception e) { failed("started", e); }
    for (BLink link : getChildren(BLink.class))
    {
      try { link.activate(); }
      catch (RuntimeException e) { failed("link", e); }
    }
    for (BComponent kid : getChildComponents()) kid.startTree();
  }

  void descendantsStartedTree()
  {
    if (!running) return;
    for (BComponent kid : getChildComponents()) kid.descendantsStartedTree();
    try { descendantsStarted(); }
    catch (Exception e) { failed("descendantsStarted", e); }
  }

  void steadyTree()
  {
    if (!running) return;
    try { atSteadyState(); }
    catch (Exception e) { failed("atSteadyState", e); }
    for (BComponent kid : getChildComponents()) kid.steadyTree();
  }

  public void stop()
  {
    if (!running) return;
    for (BComponent kid : getChildComponents()) kid.stop();
    try { descendantsStopped(); }
    catch (Exception e) { failed("descendantsStopped", e); }
    running = false;
    try { stopped(); }
    catch (Exception e) { failed("stopped", e); }
  }

  private void failed(String what, Exception e)
  {
    System.err.println("ERROR: " + getSlotPath() + " " + what + ": " + e);
  }

////////////////////////////////////////////////////////////////
// Actions and topics
////////////////////////////////////////////////////////////////

  public BValue invoke(Action action, BValue arg) { return invoke(action, arg, null); }

  /**
   * Invoke an action: an async one is posted, any other runs its doXxx method now. On a component
   * whose start the licence refused, or one below it, the licence's exception refuses it.
   */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    checkRefused();
    if ((getFlags(action) & Flags.ASYNC) != 0)
    {
      post(action, arg, cx);
      return null;
    }
    return doInvoke(action, arg, cx);
  }

  /** Throws the licence's exception where the licence refused the start of this component or one above it. */
  void checkRefused()
  {
    for (BComponent c = this; c != null; c = c.getParentComponent()) if (c.refused) c.checkLicense();
  }

  /** Queue an action to run off the caller's thread. */
  public IFuture post(Action action, BValue arg, Context cx)
  {
    posted.incrementAndGet();
    ASYNC.execute(() -> {
      try { doInvoke(action, arg, cx); }
      catch (RuntimeException e) { failed(action.getName(), e); }
      finally { posted.decrementAndGet(); }
    });
    return null;
  }

  /** Wait up to ms until the actions posted on this component have run. */
  public void awaitPosted(long ms) throws InterruptedException
  {
    for (long end = System.currentTimeMillis() + ms; posted.get() > 0 && System.currentTimeMillis() < end; ) Thread.sleep(10);
  }
  private final java.util.concurrent.atomic.AtomicInteger posted = new java.util.concurrent.atomic.AtomicInteger();

  /** Run an action now: calls the component's doXxx method, then the links from the action get its argument. */
  public BValue doInvoke(Action action, BValue arg, Context cx)
  {
    if (arg == null && action.getParameterDefault() != null) arg = action.getParameterDefault();
    String n = action.getName();
    String mname = "do" + Character.toUpperCase(n.charAt(0)) + n.substring(1);
    Method best = null;
    for (Class<?> c = getClass(); c != null && best == null; c = c.getSuperclass())
    {
      for (Method m : c.getDeclaredMethods())
      {
        if (!m.getName().equals(mname) || m.isBridge()) continue;
        if (best == null || m.getParameterCount() > best.getParameterCount()) best = m;
      }
    }
    if (best == null) throw new BajaRuntimeException("no method " + mname + " on " + getType());
    Class<?>[] pt = best.getParameterTypes();
    Object[] args = new Object[pt.length];
    for (int i = 0; i < pt.length; i++)
      args[i] = Context.class.isAssignableFrom(pt[i]) ? cx : arg;
    try
    {
      best.setAccessible(true);
      Object r = best.invoke(this, args);
      fireEvent(new BComponentEvent(BComponentEvent.ACTION_INVOKED, this, action, arg, cx));
      return r instanceof BValue ? (BValue)r : null;
    }
    catch (InvocationTargetException e)
    {
      Throwable t = e.getCause();
      if (t instanceof RuntimeException) throw (RuntimeException)t;
      if (t instanceof Error) throw (Error)t;
      throw new BajaRuntimeException(t);
    }
    catch (IllegalAccessException | IllegalArgumentException e)
    {
      throw new BajaRuntimeException(mname + ": " + e, e);
    }
  }

  /** Link the source's slot to a slot of this component (see BLink). */
  public BLink linkTo(BComponent source, Slot sourceSlot, Slot targetSlot) { return linkTo(null, source, sourceSlot, targetSlot); }

  public BLink linkTo(String name, BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    BLink link = new BLink(source, sourceSlot, targetSlot);
    add(name == null ? "link?" : name, link, Flags.TRANSIENT);
    if (running) link.activate();
    return link;
  }

  public void fire(Topic topic, BValue event) { fire(topic, event, null); }

  public void fire(Topic topic, BValue event, Context cx)
  {
    fired(topic, event, cx);
    fireEvent(new BComponentEvent(BComponentEvent.TOPIC_FIRED, this, topic, event, cx));
  }

  public void fired(Topic topic, BValue event, Context cx) {}

  void fireEvent(BComponentEvent event)
  {
    for (Subscriber s : subscribers)
    {
      if (s.getMask() != null && !s.getMask().includes(event.getId())) continue;
      try { s.event(event); }
      catch (RuntimeException e) { failed("subscriber", e); }
    }
  }

  void subscribe(Subscriber s)
  {
    boolean first = subscribers.isEmpty();
    subscribers.add(s);
    if (first) subscribed();
  }

  void unsubscribe(Subscriber s)
  {
    if (subscribers.remove(s) && subscribers.isEmpty()) unsubscribed();
  }

  public boolean isSubscribed() { return !subscribers.isEmpty(); }

  public static void lease(BComponent[] comps, int depth, long timeout) {}

  /** The categories that apply to the component: none are set here. */
  public javax.baja.category.BCategoryMask getAppliedCategoryMask() { return javax.baja.category.BCategoryMask.NULL; }

  /** The framework's hook for a few internal callbacks, plain here; 501: null where the licence's limit a (of stations) admits one more under this component's feature, else why not; none does here. */
  public Object fw(int x, Object a, Object b, Object c, Object d)
  {
    if (x != 501) return super.fw(x, a, b, c, d);
    try { Feature f = getLicenseFeature(); if (f != null) f.check(); return a + " is not licensed"; }
    catch (javax.baja.license.LicenseException e) { return e.getMessage(); }
  }
  /** 1: the component's slot map. */
  public Object fw(int x) { return x == 1 ? new com.tridium.sys.schema.ComponentSlotMap(this) : super.fw(x); }

  /** The mixin of the type among the component's properties, or null. */
  public BValue getMixIn(Type type)
  {
    for (Property p : getPropertiesArray()) if (get(p) != null && get(p).getType().is(type)) return get(p);
    return null;
  }

  public String toPathString() { return getSlotPath().getBody(); }

  public String toDisplayPathString(Context cx) { return getSlotPath().getBody(); }

  /** The session a client-side component is reached through; none on the station. */
  public javax.baja.naming.BISession getSession() { return null; }

  public void lease() {}

  public void lease(int depth) {}

  public void lease(int depth, long timeout) {}

  public boolean isMounted() { return getParentComponent() != null || this instanceof BStation; }

  /** Direct and implied tags (the tag dictionaries' rules). */
  public javax.baja.tag.Tags tags() { return new com.tridium.sys.tag.ComponentTags(this, true); }

  /** Direct and implied relations. */
  public javax.baja.tag.Relations relations() { return new com.tridium.sys.tag.ComponentRelations(this, true); }

  public java.util.Optional<BOrd> getOrdToEntity() { return java.util.Optional.of(getSlotPathOrd()); }

  /** The relations added to this component (and the inbound ends of those added to others). */
  public List<javax.baja.tag.Relation> directRelations() { return relations; }

  private final List<javax.baja.tag.Relation> relations = new CopyOnWriteArrayList<>();

  private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
  private volatile boolean running;
  /** The licence refused the component's last start. */
  private volatile boolean refused;

  private static final ExecutorService ASYNC = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "component-async");
    t.setDaemon(true);
    return t;
  });

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BComponent.class);
}

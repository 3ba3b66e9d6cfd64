// Stand-in for the host's widget toolkit: what binds a view to the object it shows.
package com.tridium.ui;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.Context;

public class Binder
{
  public Binder() {}

  /** A binder of the bindings in the owner's widget tree. */
  public Binder(javax.baja.ui.BWidget owner) { this.owner = owner; }

  /** Bind to the target (the view then follows it). */
  public void start(OrdTarget target, Context cx) { this.target = target; isAlive = true; }

  public void stop() { isAlive = false; items.clear(); }

  /**
   * Resolves each binding of the owner's tree (and the trees its Px includes hold) that has no
   * target yet, and hands the resolved ones what their ords name.
   */
  public void checkItems()
  {
    if (!isAlive || owner == null) return;
    java.util.List<javax.baja.ui.BBinding> bindings = new java.util.ArrayList<>();
    collect(owner, bindings);
    for (javax.baja.ui.BBinding b : bindings)
    {
      Item item = items.get(b);
      if (item != null) continue;
      item = new Item(b);
      try { item.target = b.getOrd().resolve(); }
      catch (RuntimeException e) { item.target = null; }
      items.put(b, item);
      postResolve(item, new java.util.HashMap<>());
      if (item.target != null) updateBindings(java.util.Collections.singletonList(b), item.target);
    }
  }

  private static void collect(javax.baja.ui.BWidget w, java.util.List<javax.baja.ui.BBinding> out)
  {
    java.util.Collections.addAll(out, w.getBindings());
    for (javax.baja.ui.BWidget kid : w.getChildWidgets()) collect(kid, out);
    if (w instanceof javax.baja.ui.px.BPxInclude && ((javax.baja.ui.px.BPxInclude)w).getRootWidget() != null
        && ((javax.baja.ui.px.BPxInclude)w).getRootWidget().getParent() == null)
      collect(((javax.baja.ui.px.BPxInclude)w).getRootWidget(), out);
  }

  /** Wakes the worker that checks the items: none here. */
  protected synchronized void checkWorker() {}

  /** An item's ord was resolved: the components to subscribe go in the map. */
  protected void postResolve(Item item, java.util.HashMap<javax.baja.sys.BComponent, javax.baja.sys.BComponent> toSubscribe)
  {
    if (item.target != null && item.target.getComponent() != null) toSubscribe.put(item.target.getComponent(), item.target.getComponent());
  }

  /** Hands each binding the target its ord resolved to. */
  protected void updateBindings(java.util.List<javax.baja.ui.BBinding> bindings, OrdTarget target)
  {
    for (javax.baja.ui.BBinding b : bindings) b.bind(target);
  }

  /** Forgets every item's target: the next check resolves them again. */
  public void unresolve()
  {
    for (javax.baja.ui.BBinding b : new java.util.ArrayList<>(items.keySet())) unbind(b);
    items.clear();
  }

  public synchronized void unbind(javax.baja.ui.BBinding binding) { binding.unbind(); }

  /** A binding and what its ord resolved to. */
  public static class Item
  {
    Item(javax.baja.ui.BBinding binding) { this.binding = binding; }
    public javax.baja.ui.BBinding getBinding() { return binding; }
    public OrdTarget getTarget() { return target; }
    public void removeTarget() { target = null; }
    private final javax.baja.ui.BBinding binding;
    private OrdTarget target;
  }

  protected boolean isAlive;
  private javax.baja.ui.BWidget owner;
  private final java.util.Map<javax.baja.ui.BBinding, Item> items = new java.util.LinkedHashMap<>();

  public OrdTarget getTarget() { return target; }

  /** The widget the binder binds; none where no view binds one. */
  public javax.baja.ui.BWidget getOwner() { return owner; }

  private OrdTarget target;
}

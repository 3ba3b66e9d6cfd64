// Stand-in for the host framework's listener of component events.
package javax.baja.sys;

public class Subscriber
{
  public void event(BComponentEvent event) {}

  /** A subscriber that hands each event to the handler. */
  public static Subscriber make(java.util.function.Consumer<BComponentEvent> handler)
  {
    return new Subscriber() { public void event(BComponentEvent e) { handler.accept(e); } };
  }

  public void subscribe(BComponent c) { c.subscribe(this); subscribed.add(c); }

  /** Subscribe to the component and its descendants to the depth (1: the component alone). */
  public void subscribe(BComponent c, int depth)
  {
    subscribe(c);
    if (depth > 1) for (BComponent k : c.getChildComponents()) subscribe(k, depth - 1);
  }

  public void subscribe(BComponent[] cs) { for (BComponent c : cs) subscribe(c); }
  public void subscribe(BComponent[] cs, int depth, Context cx) { for (BComponent c : cs) subscribe(c, depth); }

  public void unsubscribe(BComponent c) { c.unsubscribe(this); subscribed.remove(c); }

  public void unsubscribeAll() { for (BComponent c : subscribed.toArray(new BComponent[0])) unsubscribe(c); }

  public BComponent[] getSubscriptions() { return subscribed.toArray(new BComponent[0]); }

  /** The ids of the events the subscriber takes; all where null. */
  public void setMask(BComponentEventMask mask) { this.mask = mask; }
  public BComponentEventMask getMask() { return mask; }
  private BComponentEventMask mask;

  private final java.util.Set<BComponent> subscribed = java.util.concurrent.ConcurrentHashMap.newKeySet();
}

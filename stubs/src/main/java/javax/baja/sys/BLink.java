// Stand-in for the host framework's link: carries a source component's topic event, action argument or property value to a slot of its target.
package javax.baja.sys;

import javax.baja.naming.BOrd;

public class BLink
  extends BStruct
{
  public static final Property sourceOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getSourceOrd() { return (BOrd)get(sourceOrd); }
  public void setSourceOrd(BOrd v) { set(sourceOrd, v, null); }

  public static final Property sourceSlotName = newProperty(0, "", null);
  public String getSourceSlotName() { return getString(sourceSlotName); }
  public void setSourceSlotName(String v) { setString(sourceSlotName, v, null); }

  public static final Property targetSlotName = newProperty(0, "", null);
  public String getTargetSlotName() { return getString(targetSlotName); }
  public void setTargetSlotName(String v) { setString(targetSlotName, v, null); }

  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public BLink() {}

  public BLink(BOrd sourceOrd, String sourceSlotName, String targetSlotName, boolean enabled)
  {
    setSourceOrd(sourceOrd);
    setSourceSlotName(sourceSlotName);
    setTargetSlotName(targetSlotName);
    setEnabled(enabled);
  }

  /** A link given slot objects: their names are read when the link activates (a type names its slots when first loaded). */
  public BLink(BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    this(source, String.valueOf(sourceSlot.getName()), String.valueOf(targetSlot.getName()));
    this.sourceSlotRef = sourceSlot;
    this.targetSlotRef = targetSlot;
  }

  BLink(BComponent source, String sourceSlotName, String targetSlotName)
  {
    this(BOrd.NULL, sourceSlotName, targetSlotName, true);
    this.source = source;
  }

  /** The source component; before the link is activated, the one its ord resolves to (null where none). */
  public BComponent getSourceComponent()
  {
    if (source == null && !getSourceOrd().isNull() && getParent() instanceof BComponent)
    {
      try { source = (BComponent)getSourceOrd().get(getParent()); }
      catch (javax.baja.naming.UnresolvedException e) { return null; }
    }
    return source;
  }

  public BComponent getTargetComponent() { return (BComponent)getParent(); }

  /** Subscribe to the source: a fired topic or an invoked action invokes the target's action or fires its topic, a changed property sets or invokes the target's slot. */
  public void activate()
  {
    if (active != null || !getEnabled() || !(getParent() instanceof BComponent)) return;
    if (source == null) source = (BComponent)getSourceOrd().get(getParent());
    final BComponent target = (BComponent)getParent();
    if (sourceSlotRef != null) { source.loadSlots(); setSourceSlotName(sourceSlotRef.getName()); }
    if (targetSlotRef != null) { target.loadSlots(); setTargetSlotName(targetSlotRef.getName()); }
    active = new Subscriber() {
      public void event(BComponentEvent e)
      {
        if (e.getSlot() == null || !e.getSlot().getName().equals(getSourceSlotName())) return;
        if (e.getId() != BComponentEvent.TOPIC_FIRED && e.getId() != BComponentEvent.ACTION_INVOKED && e.getId() != BComponentEvent.PROPERTY_CHANGED) return;
        Slot s = target.getSlot(getTargetSlotName());
        BValue v = e.getId() == BComponentEvent.PROPERTY_CHANGED ? source.get(getSourceSlotName()) : e.getValue();
        if (s instanceof Action) target.invoke((Action)s, v, null);
        else if (s instanceof Topic) target.fire((Topic)s, v, null);
        else if (s instanceof Property && v != null) target.set((Property)s, v.newCopy(), null);
      }
    };
    active.subscribe(source);
  }

  public void deactivate()
  {
    if (active != null) active.unsubscribeAll();
    active = null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLink.class);

  private BComponent source;
  private Slot sourceSlotRef;
  private Slot targetSlotRef;
  private Subscriber active;
}

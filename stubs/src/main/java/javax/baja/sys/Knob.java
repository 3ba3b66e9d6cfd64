// Stand-in for the host framework's knob: the source end of a link, kept on the link's source component.
package javax.baja.sys;

public final class Knob
{
  public Knob(BLink link) { this.link = link; }

  /** The component the link leads to. */
  public javax.baja.naming.BOrd getTargetOrd() { return link.getTargetComponent().getSlotPathOrd(); }
  public BLink getLink() { return link; }
  public BComponent getTargetComponent() { return link.getTargetComponent(); }

  private final BLink link;
}

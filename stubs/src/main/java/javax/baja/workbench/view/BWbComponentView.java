// Stand-in for the host's workbench: a view on a component.
package javax.baja.workbench.view;

import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BWbComponentView
  extends BWbView
{
  /** The session of the loaded component: none for the launcher's local station. */
  public javax.baja.naming.BISession getCurrentValueSession() { return null; }

  public BComponent getCurrentComponent() { return getCurrentValue() instanceof BComponent ? (BComponent)getCurrentValue() : null; }

  protected void handleComponentEvent(BComponentEvent event) {}

  /** Hand the components' events to handleComponentEvent (depth: how far below them; unused here). */
  public void registerForComponentEvents(BComponent[] comps, int depth)
  {
    if (subscriber == null)
      subscriber = new javax.baja.sys.Subscriber() { public void event(BComponentEvent e) { handleComponentEvent(e); } };
    subscriber.subscribe(comps);
  }

  public void registerForComponentEvents(BComponent comp) { registerForComponentEvents(new BComponent[] { comp }, 0); }

  private javax.baja.sys.Subscriber subscriber;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbComponentView.class);
}

// Stand-in for the host's ndriver workbench: the point manager of an ndriver device's points, told of the events of a component it watches.
package com.tridium.ndriver.ui.point;

import javax.baja.driver.ui.point.BPointManager;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNPointManager
  extends BPointManager
{
  /** Hand the component's events to handleComponentEvent. */
  public void registerForComponentEvents(BComponent c)
  {
    if (c != null) subscriber.subscribe(c);
  }

  public void handleComponentEvent(BComponentEvent event) {}

  private final Subscriber subscriber = new Subscriber() { public void event(BComponentEvent e) { handleComponentEvent(e); } };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPointManager.class);
}

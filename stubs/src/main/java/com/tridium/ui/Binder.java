// Stand-in for the host's widget toolkit: what binds a view to the object it shows.
package com.tridium.ui;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.Context;

public class Binder
{
  /** Bind to the target (the view then follows it). */
  public void start(OrdTarget target, Context cx) { this.target = target; }

  public OrdTarget getTarget() { return target; }

  /** The widget the binder binds; none here, where no view binds one. */
  public javax.baja.ui.BWidget getOwner() { return null; }

  private OrdTarget target;
}

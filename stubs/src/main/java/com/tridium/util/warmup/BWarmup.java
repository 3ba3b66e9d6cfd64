// Stand-in for the host's warm-up service: one warm-up, run by the warm-up config it sits in.
package com.tridium.util.warmup;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BWarmup
  extends BComponent
{
  /** Loads what users will ask for first, so that their first request is quick. */
  public abstract void runWarmup() throws Exception;

  /** Whether the warm-up sits in the station's service of the type (not in a copy elsewhere). */
  protected static boolean isMainWarmup(Type serviceType, BWarmup warmup)
  {
    BComponent service = Sys.lookupService(serviceType);
    for (BComponent c = warmup; c != null; c = (BComponent)c.getParent())
      if (c == service) return true;
    return false;
  }

  /** A user's request came in: what it asked for is warm from now on. */
  public void userActivity() { lastUserActivity = BAbsTime.now(); }

  public BAbsTime getLastUserActivity() { return lastUserActivity; }

  private BAbsTime lastUserActivity = BAbsTime.NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWarmup.class);
}

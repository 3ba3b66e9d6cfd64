// Stand-in for the host's warm-up service: at steady state it holds a warm-up of each kind that is an agent on it, and runs them in turn.
package com.tridium.util.warmup;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWarmupConfig
  extends BComponent
{
  public void atSteadyState() throws Exception
  {
    for (AgentInfo a : AgentList.on(getType()).list())
    {
      Type t = (Type)a.getAgentType();
      if (t.is(BWarmup.TYPE) && !t.isAbstract() && getChildren(t.getTypeClass().asSubclass(BWarmup.class)).length == 0)
        add(t.getTypeName(), (BWarmup)t.newInstance());
    }
    for (BWarmup w : getChildren(BWarmup.class))
    {
      try { w.runWarmup(); }
      catch (Exception e) { log.log(Level.WARNING, "warm-up " + w.getName() + " failed", e); }
    }
  }

  /** A warm-up stops where its thread is interrupted. */
  public static void checkInterrupted() throws InterruptedException
  {
    if (Thread.currentThread().isInterrupted()) throw new InterruptedException("warm-up interrupted");
  }

  private static final Logger log = Logger.getLogger("warmup");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWarmupConfig.class);
}

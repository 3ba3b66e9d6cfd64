// Stand-in for the host framework's driver-toolkit poll scheduler.
package com.tridium.ndriver.poll;

import javax.baja.driver.util.BPollScheduler;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNPollScheduler
  extends BPollScheduler
{
  /** Polls a driver-toolkit pollable. */
  public void doPoll(javax.baja.driver.util.BIPollable p) throws Exception { if (p instanceof BINPollable) ((BINPollable)p).doPoll(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPollScheduler.class);
}

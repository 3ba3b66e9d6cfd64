// Stand-in for the host framework's driver-toolkit poll scheduler.
package com.tridium.ndriver.poll;

import javax.baja.driver.util.BPollScheduler;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNPollScheduler
  extends BPollScheduler
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNPollScheduler.class);
}

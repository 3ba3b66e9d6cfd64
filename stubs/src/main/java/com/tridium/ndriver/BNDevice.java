// Stand-in for the host framework's device base of the ndriver toolkit.
package com.tridium.ndriver;

import javax.baja.driver.BDevice;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

public abstract class BNDevice
  extends BDevice
{
  public void configFatal(String cause) { fatalFault = true; configFail(cause); }

  public boolean isFatalFault() { return fatalFault; }

  /** Queues a ping of the device. */
  protected IFuture postPing() { return post(ping, null, null); }

  /** Depth below the device the point manager subscribes to. */
  public int getPointManagerSubscribeDepth() { return 1; }

  private boolean fatalFault;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNDevice.class);
}

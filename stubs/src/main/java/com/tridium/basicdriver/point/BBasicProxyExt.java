// Stand-in for the host's basic-driver proxy extension: polled by the network's poll scheduler while running, writes queued on the network's write worker.
package com.tridium.basicdriver.point;

import com.tridium.basicdriver.BBasicNetwork;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.util.BIPollable;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BBasicProxyExt
  extends BProxyExt
{
  /** Write the value to the device, on the write worker. */
  public abstract void doWrite(BStatusValue out);

  public boolean write(Context cx) throws Exception
  {
    BBasicNetwork net = (BBasicNetwork)getNetwork();
    if (net == null) return false;
    BStatusValue v = getWriteValue();
    net.postWrite(() -> doWrite(v));
    return true;
  }

  public void started() throws Exception
  {
    super.started();
    BBasicNetwork net = (BBasicNetwork)getNetwork();
    if (this instanceof BIPollable && net != null) net.getPollScheduler().subscribe((BIPollable)this);
  }

  public void stopped() throws Exception
  {
    super.stopped();
    BBasicNetwork net = (BBasicNetwork)getNetwork();
    if (this instanceof BIPollable && net != null) net.getPollScheduler().unsubscribe((BIPollable)this);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBasicProxyExt.class);
}

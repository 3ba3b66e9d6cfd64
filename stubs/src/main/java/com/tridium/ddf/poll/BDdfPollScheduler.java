// Stand-in for the host's dev-driver poll scheduler: a poll sends the point's poll request through its communicator.
package com.tridium.ddf.poll;

import javax.baja.driver.util.BIPollable;
import javax.baja.driver.util.BPollScheduler;
import javax.baja.sys.*;

import com.tridium.ddf.point.BDdfProxyExt;

public class BDdfPollScheduler
  extends BPollScheduler
{
  public void doPoll(BIPollable p) throws Exception
  {
    if (p instanceof BDdfProxyExt)
    {
      BDdfProxyExt ext = (BDdfProxyExt)p;
      ext.getDdfCommunicator().communicate(ext.makePollRequest());
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDdfPollScheduler.class);
}

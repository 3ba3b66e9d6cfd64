// Stand-in for the host framework's driver-toolkit pollable: polled by the network's scheduler.
package com.tridium.ndriver.poll;

import javax.baja.driver.util.BIPollable;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINPollable
  extends BIPollable
{
  void doPoll();

  Type TYPE = Sys.loadType(BINPollable.class);
}

package com.tridium.aapup.point;

import javax.baja.sys.BTime;

/**
 * SetTimeRequest writes a time of day attribute of a proxy point's channel,
 * queued on the network's write worker.
 */
public class SetTimeRequest
  implements Runnable
{
  public SetTimeRequest(BPupProxyExt ext, BTime time)
  {
    this.ext = ext;
    this.time = time;
  }

  /**
   * This runs on the network's write worker, so the device exchange happens off the caller's
   * thread.
   */
  public void run()
  {
    ext.setTimeAttribute(time);
  }

  private final BPupProxyExt ext;
  private final BTime time;
}

package com.tridium.aapup.point;

import javax.baja.sys.BAbsTime;

/**
 * SetDateRequest writes a date attribute of a proxy point's channel, queued on
 * the network's write worker.
 */
public class SetDateRequest
  implements Runnable
{
  public SetDateRequest(BPupProxyExt ext, BAbsTime date)
  {
    this.ext = ext;
    this.date = date;
  }

  /**
   * This runs on the network's write worker, so the device exchange happens off the caller's
   * thread.
   */
  public void run()
  {
    ext.setDateAttribute(date);
  }

  private final BPupProxyExt ext;
  private final BAbsTime date;
}

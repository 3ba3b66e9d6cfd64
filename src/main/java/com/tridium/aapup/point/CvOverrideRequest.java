package com.tridium.aapup.point;

import javax.baja.status.BStatusValue;
import javax.baja.sys.BValue;

/**
 * CvOverrideRequest overrides a read-only CV point: the prewrite attribute
 * first makes the channel writable, then the value is written, queued on the
 * network's write worker.
 */
public class CvOverrideRequest
  implements Runnable
{
  public CvOverrideRequest(BPupProxyExt ext, BValue arg)
  {
    this.ext = ext;
    this.arg = arg;
  }

  public void run()
  {
    BStatusValue out;
    // A status value is written as given. A bare value gets the point's current status on a copy,
    // so the point's own status value is not changed in place.
    if (arg instanceof BStatusValue)
      out = (BStatusValue)arg;
    else
    {
      out = (BStatusValue)ext.getParentPoint().getStatusValue().newCopy();
      out.setValueValue(arg);
    }
    // The write is sent only after the prewrite succeeds. On failure nothing is written and the
    // failure is reported instead.
    if (!ext.prewriteAttribute())
    {
      ext.writeFail("could not make the channel writable");
      return;
    }
    ext.updateOutput(out);
  }

  private final BPupProxyExt ext;
  private final BValue arg;
}

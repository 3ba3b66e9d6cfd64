// Stand-in for the host framework's driver-toolkit message: one request or response with its address.
package com.tridium.ndriver.comm;

import com.tridium.ndriver.datatypes.BAddress;
import java.io.OutputStream;

public abstract class NMessage
{
  public BAddress getAddress() { return address; }
  public void setAddress(BAddress a) { address = a; }
  /** Writes the message's frame body. */
  public abstract void toOutputStream(OutputStream out) throws Exception;
  public int getResponseTimeOut() { return responseTimeOut; }
  public void setResponseTimeOut(int ms) { responseTimeOut = ms; }
  public int getRetryCount() { return retryCount; }
  public void setRetryCount(int n) { retryCount = n; }
  private int responseTimeOut = 5000;
  private int retryCount;
  public String toTraceString() { return getClass().getSimpleName(); }
  private BAddress address;
}

package com.tridium.nmilestone.messages;

import com.tridium.ndriver.comm.NMessage;
import com.tridium.videoDriver.event.BRetrieveActionParam;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Asks the image server for the recorded events around a time: at most the given number, the
 * nearest to that time.
 */
public class MilestoneEventRefreshAroundReq extends NMessage
{
  public void setRetrieveActionParam(BRetrieveActionParam param)
  {
    this.param = param;
  }

  @Override
  public void toOutputStream(OutputStream out) throws Exception
  {
    // setRetrieveActionParam must be called first. The request id counts up across all requests
    // from 1, and the time is sent in milliseconds.
    String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><methodcall>"
      + "<requestid>" + (++requestId) + "</requestid>"
      + "<methodname>" + METHOD + "</methodname>"
      + "<time>" + param.getTime().getMillis() + "</time>"
      + "<count>" + param.getNumEvents() + "</count>"
      + "</methodcall>";
    out.write(xml.getBytes(StandardCharsets.UTF_8));
    // The receiver splits messages on this terminator.
    out.write(MilestoneTcpLinkMessage.END);
  }

  /**
   * MilestoneMessageFactory recognises the answer by this name.
   */
  public static final String METHOD = "eventrefresharound";

  private static int requestId;
  private BRetrieveActionParam param;
}

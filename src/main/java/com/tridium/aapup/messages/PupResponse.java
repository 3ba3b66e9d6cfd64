package com.tridium.aapup.messages;

import com.tridium.aapup.AaPupConst;
import com.tridium.basicdriver.message.Message;

import java.io.OutputStream;

/**
 * PupResponse is a received frame read through its PupInputStream; the
 * subclasses decode the bodies of the response kinds.
 */
public class PupResponse
  extends Message
{
  public PupResponse(PupReceivedMessage in)
  {
    this.received = in;
    this.in = new PupInputStream(in.getData());
  }

  /** The response of the kind the frame's command names. */
  static PupResponse make(PupReceivedMessage in)
  {
    // A separate stream only peeks at the command. Each response then reads its body from its own
    // stream.
    switch (new PupInputStream(in.getData()).getCommand())
    {
      case AaPupConst.RSP_ACK:              return new PupAckResponse(in);
      case AaPupConst.RSP_ERROR:            return new PupErrorResponse(in);
      case AaPupConst.RSP_NUMERIC_DATA:     return new PupNumericDataResponse(in);
      case AaPupConst.RSP_TEXT_DATA:        return new PupTextDataResponse(in);
      case AaPupConst.RSP_CHANNELS:         return new PupReadChannelsResponse(in);
      case AaPupConst.RSP_REGION_DATA:      return new PupRegionDataResponse(in);
      // Unsolicited exceptions arrive under the request's command code, so that code maps to the
      // exception response.
      case AaPupConst.CMD_REPORT_EXCEPTION: return new PupReportExceptionResponse(in);
      // An unknown command still gives a response, with no body decoding.
      default:                              return new PupResponse(in);
    }
  }

  public PupInputStream getIn()
  {
    return in;
  }

  /** A response is not sent. */
  public void write(OutputStream out)
  {
  }

  public String toDebugString()
  {
    return received.toDebugString();
  }

  public String toString()
  {
    return getClass().getSimpleName() + " from " + in.getUnitNumber() + " command " + in.getCommand();
  }

  private final PupReceivedMessage received;
  private final PupInputStream in;
}

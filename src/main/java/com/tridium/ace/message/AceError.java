/*
 * Stands for a device's refusal; decodeResponse builds it when the error byte is not zero, and its
 * own frame is type, error byte and UTF message, the layout decodeResponse reads.
 */
package com.tridium.ace.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The response of a device that refused a request: error code and message.
 */
public class AceError
  extends AceMessage
{
  public AceError(int msgType, int err, String errMsg)
  {
    super(msgType);
    this.err = err;
    // A null message becomes "", so writeUTF and toString never meet null.
    this.errMsg = errMsg == null ? "" : errMsg;
    response = true;
  }

  @Override
  public boolean isError() { return true; }

  @Override
  public void toOutputStream(java.io.OutputStream out) throws Exception
  {
    DataOutputStream d = new DataOutputStream(out);
    d.writeByte(msgType);
    d.writeByte(err);
    d.writeUTF(errMsg);
    d.flush();
  }

  /**
   * An error has no request body, and toOutputStream writes the whole frame itself.
   */
  protected void writeRequest(DataOutputStream out) {}
  protected void readRequest(DataInputStream in) throws IOException {}

  @Override
  public String toString() { return ErrUtil.errToString(err) + (errMsg.length() > 0 ? ":" + errMsg : ""); }

  public final int err;
  public final String errMsg;
}

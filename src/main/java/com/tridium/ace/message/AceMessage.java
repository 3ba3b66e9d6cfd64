package com.tridium.ace.message;

import com.tridium.ace.enums.BAceMessageTypeEnum;
import com.tridium.ndriver.comm.IMessageFactory;
import com.tridium.ndriver.comm.NMessage;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Base of the ACE request/response messages. A frame starts with the message type
 * (BAceMessageTypeEnum ordinal); a response then carries an error code, 0 when the request
 * succeeded (a non-zero code makes the response an AceError).
 */
public abstract class AceMessage
  extends NMessage
{
  protected AceMessage(int msgType) { this.msgType = msgType; }

  public int getMessageType() { return msgType; }

  public boolean isError() { return false; }

  public boolean isResponse() { return response; }

  /**
   * A frame is the type byte, then for a response a 0 error byte, then the body.
   */
  @Override
  public void toOutputStream(OutputStream out) throws Exception
  {
    DataOutputStream d = new DataOutputStream(out);
    d.writeByte(msgType);
    if (response) d.writeByte(0);
    if (response) writeResponse(d); else writeRequest(d);
    d.flush();
  }

  protected abstract void writeRequest(DataOutputStream out) throws IOException;
  protected abstract void readRequest(DataInputStream in) throws IOException;
  protected void writeResponse(DataOutputStream out) throws IOException {}
  protected void readResponse(DataInputStream in) throws IOException {}

  @Override
  public String toTraceString()
  {
    return BAceMessageTypeEnum.make(msgType).getTag() + (response ? " response" : " request") + " " + this;
  }

  /** The message for a request frame, as a device reads it. */
  public static AceMessage decodeRequest(byte[] frame) throws IOException
  {
    // A request frame has no error byte after the type.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
    AceMessage m = make(in.readUnsignedByte());
    m.readRequest(in);
    return m;
  }

  /** The message for a response frame. */
  public static AceMessage decodeResponse(byte[] frame) throws IOException
  {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(frame));
    int type = in.readUnsignedByte();
    int err = in.readUnsignedByte();
    // A non-zero code ends decoding. The rest of the frame is read as the error text.
    if (err != 0) return new AceError(type, err, in.readUTF());
    AceMessage m = make(type);
    m.response = true;
    m.readResponse(in);
    return m;
  }

  /**
   * FILE_READ and FILE_WRITE share one class, which gets the type to tell the direction. An
   * unknown type is an IOException.
   */
  private static AceMessage make(int type) throws IOException
  {
    switch (type)
    {
      case BAceMessageTypeEnum.READ: return new AceRead();
      case BAceMessageTypeEnum.WRITE: return new AceWrite();
      case BAceMessageTypeEnum.INVOKE: return new AceInvoke();
      case BAceMessageTypeEnum.COV_REG: return new AceCovRegistration();
      case BAceMessageTypeEnum.FILE_READ:
      case BAceMessageTypeEnum.FILE_WRITE: return new AceFileTransfer(type);
      default: throw new IOException("unknown ACE message type " + type);
    }
  }

  /** Makes this request into its (successful) response. */
  public AceMessage asResponse() { response = true; return this; }

  /**
   * Frames read through this factory are always decoded as responses.
   */
  public static final IMessageFactory FACTORY = AceMessage::decodeResponse;

  protected final int msgType;
  boolean response;
}

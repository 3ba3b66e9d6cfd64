/*
 * One class covers both directions, told apart by the message type. The request is the file name,
 * plus a 4-byte length and the bytes for a write; the response adds the length and bytes only for
 * a read, and nothing after the header for a write.
 */
package com.tridium.ace.message;

import com.tridium.ace.enums.BAceMessageTypeEnum;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Read of a whole file from the device (FILE_READ: the response carries its bytes),
 * or write of a whole file to it (FILE_WRITE).
 */
public class AceFileTransfer
  extends AceMessage
{
  AceFileTransfer(int msgType) { super(msgType); }

  public static AceFileTransfer makeRead(String fileName)
  {
    AceFileTransfer m = new AceFileTransfer(BAceMessageTypeEnum.FILE_READ);
    m.fileName = fileName;
    return m;
  }

  public static AceFileTransfer makeWrite(String fileName, byte[] data)
  {
    AceFileTransfer m = new AceFileTransfer(BAceMessageTypeEnum.FILE_WRITE);
    m.fileName = fileName;
    m.data = data;
    return m;
  }

  public boolean isWrite() { return msgType == BAceMessageTypeEnum.FILE_WRITE; }

  /** The response of a read, carrying the file's bytes. */
  public AceFileTransfer respond(byte[] bytes) { data = bytes; response = true; return this; }

  protected void writeRequest(DataOutputStream out) throws IOException
  {
    out.writeUTF(fileName);
    // The length prefix lets readRequest allocate the exact array and fill it with readFully.
    if (isWrite()) { out.writeInt(data.length); out.write(data); }
  }

  protected void readRequest(DataInputStream in) throws IOException
  {
    fileName = in.readUTF();
    if (isWrite()) { data = new byte[in.readInt()]; in.readFully(data); }
  }

  protected void writeResponse(DataOutputStream out) throws IOException
  {
    // A write's response carries no body beyond AceMessage's type and error bytes.
    if (!isWrite()) { out.writeInt(data.length); out.write(data); }
  }

  protected void readResponse(DataInputStream in) throws IOException
  {
    if (!isWrite()) { data = new byte[in.readInt()]; in.readFully(data); }
  }

  @Override
  public String toString() { return fileName + " (" + data.length + " bytes)"; }

  public String fileName = "";
  /**
   * Starts empty, so toString and a read request's encoding work before any response has filled
   * it.
   */
  public byte[] data = new byte[0];
}

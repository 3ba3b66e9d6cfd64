/*
 * Builds outgoing frames of a serial protocol as bytes and parses one reply at a time from a
 * buffered input stream. The constructor used decides the outgoing body: an MstpFrame gives a
 * header of more-messages flag, address and reply flag ahead of its data, while a raw byte array
 * is sent as is. Both bodies follow a protocol byte, a combined prefix/command byte and a
 * big-endian 16-bit length. readResponse clears the parsed fields and refills them from the
 * stream, reporting malformed or truncated input by leaving command as MSTP_COMMAND_UNKNOWN, so
 * one reading instance can be reused for each reply.
 */
package com.tridium.platMstp;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class EmstpFrame
{
  
  /**
   * Starts as NAK with an unknown command, so getters called before readResponse report no valid
   * reply.
   */
  public EmstpFrame(BufferedInputStream bufferedInputStream)
  {
    this.bufferedInputStream = bufferedInputStream;
    prefix = EmstpCommandPrefixEnum.NAK;
    command = EmstpCommandEnum.MSTP_COMMAND_UNKNOWN;
  }
  
  public EmstpFrame(EmstpCommandPrefixEnum prefix, EmstpCommandEnum command, MstpFrame mstpFrame)
  {
    this.prefix = prefix;
    this.command = command;
    this.mstpFrame = mstpFrame;
    
    // The length counts the three header bytes written before the data; for example 10 data bytes
    // give 13, sent as 0x00 0x0D.
    this.payloadLength = mstpFrame.getData().length + 3;
    this.moreMessagesToSend = false;
  }
  
  public EmstpFrame(EmstpCommandPrefixEnum prefix, EmstpCommandEnum command, byte[] payload)
  {
    this.prefix = prefix;
    this.command = command;
    // Cloned so later changes to the caller's array do not alter the frame.
    this.payload = payload.clone();
    this.payloadLength = this.payload.length;
  }
  
  int getPayloadLength() { return payloadLength; }
  
  public void setMoreMessagesToSend(boolean moreMessagesToSend)
  {
    this.moreMessagesToSend = moreMessagesToSend;
  }
  
  public ByteArrayOutputStream encodeToTransmit() throws IOException
  {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    
    // An MstpFrame takes precedence over a payload; when neither is set, as on a reading instance,
    // the returned stream is empty.
    if (mstpFrame != null)
    {
      /*
       *  proto (1)
       *  command (1)
       *  len (2)
       *  more (1)
       *  mstp addr (1)
       *  DER (1)
       *  data[] (?)
       */
      outputStream.write(PROTOCOL_EMSTP);
      // The prefix fills the top two bits and the command the low six, matching the masks used
      // when reading.
      outputStream.write(prefix.getPrefix() | command.getCommand());
      // Only the low 16 bits of the length are sent.
      outputStream.write((payloadLength >> 8) & 0xFF);
      outputStream.write(payloadLength & 0xFF);
      outputStream.write(moreMessagesToSend ? APP_TX_MESSAGES_WAITING : APP_TX_NO_MESSAGES_WAITING);
      outputStream.write(mstpFrame.getAddr());
      outputStream.write(mstpFrame.getDataExpectingReply() ? 
                           APP_TX_DATA_EXPECTING_REPLY : APP_TX_DATA_NOT_EXPECTING_REPLY);
      outputStream.write(mstpFrame.getData());
    }
    else
      if (payload != null)
      {
        /*
         *  proto (1)
         *  command (1)
         *  len (2)
         *  payload[] (?) 
         */
        outputStream.write(PROTOCOL_EMSTP);
        outputStream.write(prefix.getPrefix() | command.getCommand());
        outputStream.write((payloadLength >> 8) & 0xFF);
        outputStream.write(payloadLength & 0xFF);
        outputStream.write(payload);
      }
    
    return outputStream;
  }
  
  public void readResponse() throws IOException
  {
    // Clearing mstpFrame here makes getMstpAddress return -1 after any read.
    reset();
    
    try
    {
      int inputByte = bufferedInputStream.read();
      
      /*
       *  check proto (1)
       */
      if (inputByte != PROTOCOL_EMSTP)
      {
        // Also covers end of stream (-1); the rest of the frame is left unread.
        command = EmstpCommandEnum.MSTP_COMMAND_UNKNOWN;
        return;
      }
      
      /*
       *  prefix + command (1)
       */
      inputByte = bufferedInputStream.read();
      prefix = EmstpCommandPrefixEnum.getEnum(inputByte & COMMAND_PREFIX_MASK);
      command = EmstpCommandEnum.getEnum(inputByte & COMMAND_MASK);
      
      /*
       *  read length (2)
       */
      int lenhigh = bufferedInputStream.read();
      int lenlow = bufferedInputStream.read();
      if ((lenhigh < 0) || (lenlow < 0))
      {
        command = EmstpCommandEnum.MSTP_COMMAND_UNKNOWN;
        return;
      }
      // For example bytes 0x01 and 0x02 give 258.
      payloadLength = (lenhigh << 8) + lenlow;
      // The length includes the status byte, so zero cannot be a valid frame.
      if (payloadLength < 1)
      {
        command = EmstpCommandEnum.MSTP_COMMAND_UNKNOWN;
        return;
      }
      
      /*
       *  read status byte (1)
       */
      statusByte = bufferedInputStream.read();
      if (statusByte == -1)
      {
        command = EmstpCommandEnum.MSTP_COMMAND_UNKNOWN;
        return;
      }
      
      // For example status 0x85 sets bufferAvailable and leaves statusByte as 5.
      if ((statusByte & BUFFER_AVAIL_BIT_MASK) == BUFFER_AVAIL)
        bufferAvailable = true;
      else
        bufferAvailable = false;
      statusByte = statusByte & STATUS_BYTE_MASK;
      
      /*
       *  more payload?
       */
      if (payloadLength > 1)
      {
        /*
         *  read body (1 .. payloadLength - 1)
         */
        ByteArrayOutputStream payloadStream = new ByteArrayOutputStream(payloadLength - 1);
        for (int i = 1; i < payloadLength; i++)
        {
          inputByte = bufferedInputStream.read();
          // A truncated body is dropped, leaving payload null from reset.
          if (inputByte == -1)
          {
            command = EmstpCommandEnum.MSTP_COMMAND_UNKNOWN;
            return;
          }
          payloadStream.write(inputByte);
        }
        payload = payloadStream.toByteArray();
      }
      else
        payload = null;
      
    }
    catch (NullPointerException | IndexOutOfBoundsException ignored)
    {
      // Covers a reading call on an instance that has no stream, as well as failures from the enum
      // lookups.
      command = EmstpCommandEnum.MSTP_COMMAND_UNKNOWN;
    }

  }
  
  /**
   * Discards only bytes already buffered, without blocking, so a later read starts at fresh input.
   */
  public void flushInputStream() throws IOException
  {
    if (bufferedInputStream != null)
      while (bufferedInputStream.available() > 0)
        bufferedInputStream.read();
  }
  
  public EmstpCommandEnum getCommand() { return command; }
  
  public int getMstpAddress()
  {
    if (mstpFrame != null)
      return mstpFrame.getAddr();
    else
      return -1;
  }
  
  public boolean isBufferAvailable() { return bufferAvailable; }
  
  public int getStatusByte() { return statusByte; }
  
  /**
   * Returns a copy so callers cannot change the stored payload.
   */
  public byte[] getPayload() { return payload == null ? null : payload.clone(); }
  
  private void reset()
  {
    prefix = EmstpCommandPrefixEnum.NAK;
    command = EmstpCommandEnum.MSTP_COMMAND_UNKNOWN;
    payloadLength = 0;
    statusByte = 0;
    mstpFrame = null;
    payload = null;
  }
  
  BufferedInputStream bufferedInputStream;
  
  EmstpCommandPrefixEnum prefix;
  EmstpCommandEnum command;
  int payloadLength;
  int statusByte;
  MstpFrame mstpFrame;
  byte[] payload;
  /**
   * Not cleared by reset; it changes only once a status byte has been read.
   */
  private boolean bufferAvailable;
  private boolean moreMessagesToSend;
  
  private final static int PROTOCOL_EMSTP = 0x01;
  
  /*
   *  Masks
   */
  private final static int COMMAND_PREFIX_MASK = 0xC0;
  private final static int COMMAND_MASK = 0x3F;
  private final static int STATUS_BYTE_MASK = 0x7F;
  private final static int BUFFER_AVAIL_BIT_MASK = 0x80;
  
  private final static int BUFFER_AVAIL = 0x80;
  
  private final static int APP_TX_MESSAGES_WAITING = 1;
  private final static int APP_TX_NO_MESSAGES_WAITING = 0;
  
  private final static int APP_TX_DATA_EXPECTING_REPLY = 1;
  private final static int APP_TX_DATA_NOT_EXPECTING_REPLY = 0;
}

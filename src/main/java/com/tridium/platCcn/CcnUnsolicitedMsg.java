/*
 * Carries one message that arrived without being requested: destination and source address and
 * bus, pid, extension, command byte and a data payload. The payload's valid byte count is kept in
 * dataLength, separate from the array. The constructor and setParams assign the same nine fields,
 * so one instance can be filled again for each new message. The getters return address, bus and
 * command bytes as unsigned ints. getData shares the stored array, while getDataCopy trims a new
 * array to dataLength. toString renders the fields plus an ASCII view and a hex dump of the
 * payload.
 */
package com.tridium.platCcn;

/**
 * All information known about an unsolicited table.
 * 
 * This is the information as received in a message that was unsolicited
 * by the proxy point.
 *
 *
 */
public class CcnUnsolicitedMsg implements CcnDataWrapper
{
  public CcnUnsolicitedMsg( byte newDestAddr,
                            byte newDestBus,
                            byte newSrcAddr,
                            byte newSrcBus, 
                            byte newPid, 
                            byte newExt,
                            byte newCmd,
                            byte[] newData,
                            short newDataLength )
  {
    destAddr = newDestAddr;
    destBus = newDestBus;
    srcAddr = newSrcAddr;
    srcBus = newSrcBus;
    pid = newPid;
    extension = newExt;
    command = newCmd;
    // The data array is kept by reference, not copied. dataLength may be smaller than the array
    // and marks how many bytes count.
    data = newData;
    dataLength = newDataLength;
  }
  
  
  /**
   * This overwrites every field the constructor sets, so a single object can hold a new message.
   * It leaves wait, timestamp and dwIdleTime unchanged.
   */
  public void setParams( byte newDestAddr,
                         byte newDestBus,
                         byte newSrcAddr,
                         byte newSrcBus, 
                         byte newPid, 
                         byte newExt,
                         byte newCmd,
                         byte[] newData,
                         short newDataLength )
  {
    destAddr = newDestAddr;
    destBus = newDestBus;
    srcAddr = newSrcAddr;
    srcBus = newSrcBus;
    pid = newPid;
    extension = newExt;
    command = newCmd;
    data = newData;
    dataLength = newDataLength;
  }
  
  public int getDestAddr()
  {
    // The mask gives 0..255, so a stored (byte)0xFE returns 254 rather than -2.
    return (destAddr & 0xFF);
  }
  
  public int getDestBus()
  {
    return (destBus & 0xFF);
  }
  
  public int getSrcAddr()
  {
    return (srcAddr & 0xFF);
  }

  public int getSrcBus()
  {
    return (srcBus & 0xFF);
  }
  
  public int getCommand()
  {
    return (command & 0xFF);
  }
  
  public byte[] getDataCopy()
  {
    // copies only the first dataLength bytes
    byte[] dataCopy = new byte[dataLength];
    // Only the first dataLength bytes are copied; a 10-byte array with dataLength 4 yields a
    // 4-byte result. The method needs non-null data and 0 <= dataLength <= data.length, or
    // allocation or arraycopy throws.
    System.arraycopy(data, 0, dataCopy, 0, dataLength);
    return dataCopy;
  }
  
  public byte[] getData()
  {
    // This returns the stored array itself, including any bytes past dataLength. Changes made by
    // the caller alter this message.
    return data;
  }
  
  private static String get2DigHexString(int val)
  {
    String hex = "00" + Integer.toHexString(val);
    // Callers mask with 0xFF, so toHexString gives one or two digits, and the "00" prefix makes
    // 0x5 come out as "05".
    return hex.substring( hex.length() - 2 );  // return last two characters
  }
  
  public String toString()
  {
    StringBuilder ret = new StringBuilder();
    ret.append("[");
    ret.append("wt=").append(wait).append(",");
    ret.append("tm=").append(timestamp).append(",");
    ret.append("idleTm=").append(dwIdleTime).append(",");
    ret.append("dAddr=").append(destAddr & 0xFF).append(",");
    ret.append("dBus=").append(destBus & 0xFF).append(",");
    ret.append("sAddr=").append(srcAddr & 0xFF).append(",");
    ret.append("sBus=").append(srcBus & 0xFF).append(",");
    ret.append("pid=").append(pid & 0xFF).append(",");
    ret.append("ext=").append(extension & 0xFF).append(",");
    ret.append("cmd=0x").append( get2DigHexString(command & 0xFF)).append(",");
    ret.append("dataLen=").append(dataLength & 0xFFFF ).append(",");
    // The whole array is decoded with the platform default charset, not just the first dataLength
    // bytes. The hex dump below stops at dataLength.
    ret.append("dataAsc=").append( new String(data)).append(",");
    ret.append("dataHex={");
    for( int i=0; i<dataLength; i++)
    {
      ret.append( get2DigHexString(data[i] & 0xFF) );
      // The space goes only between bytes, so 0x01 followed by 0xAB prints as "01 ab" with no
      // trailing space.
      if( i < (dataLength-1) )
      {
        ret.append(" ");
      }
    }
    ret.append("}");
    ret.append("]");
    return ret.toString();
  }
  
  /**
   * The constructor and setParams never assign wait, timestamp or dwIdleTime. On a fresh object
   * toString prints them as false, 0 and 0.
   */
  private boolean wait;
  private long timestamp;
  private long dwIdleTime;
  private byte destAddr;
  private byte destBus;
  private byte srcAddr;
  private byte srcBus;
  private byte pid;
  private byte extension;
  private byte command;
  private byte[] data;
  private short dataLength;
}

package com.tridium.platCcn;

/**
 * 
 * Holds <i>raw</i> (native) data from the device response.
 * 
 * This class represents data as received from protocol.  i.e.
 * the request/response status and the data payload.  Use this
 * class when you only want to deal with the data portion of the
 * response.
 * 
 */

public class CcnResponseBuffer
{
  /**
   * The status and command bytes are kept as received; only the data length is widened to an
   * unsigned value.
   */
  public CcnResponseBuffer(byte newRequestStatus,
                           byte newResponseCommand, 
                           byte newResponseLen,
                           byte[] newResponseData)
  {
    requestStatus = newRequestStatus;
    responseCommand = newResponseCommand;
    // The length byte is read unsigned, so 0xC8 gives 200 rather than -56 and the buffer holds 0
    // to 255 bytes.
    responseDataLength = (short)(newResponseLen & 0xFF);
    responseData = new byte[responseDataLength];
    if((newResponseData != null))
    {
      // The copy length comes from the length byte, not the array, so a non-null array shorter
      // than that length throws; a null array leaves the buffer as all zeros of that length.
      System.arraycopy(newResponseData, 0, responseData, 0, responseDataLength);
    }
  }
  
  // a response is valid only if it carries data
  public boolean isValidResponse()
  {
    return (responseDataLength > 0);
  }
  
  public byte getRequestStatus() {return requestStatus;}
  public byte getResponseCommand() {return responseCommand;}
  public short getResponseDataLength() {return responseDataLength;}
  public byte[] getResponseData() {return responseData;}
  
  /**
   * The value is left-padded with zeros and only the last two hex digits are kept, so 5 gives "05"
   * and 0x1AB gives "ab".
   */
  private static String get2DigHexString(int val)
  {
    String hex = "00" + Integer.toHexString(val);
    return hex.substring( hex.length() - 2 );  // return last two characters
  }
  
  public String toString()
  {
    StringBuilder ret = new StringBuilder();
    ret.append("[");
    // Command 0x06 always shows status 00, command 0x15 shows its first data byte, and anything
    // else, or 0x15 with no data, shows ff.
    if( responseCommand == 0x06 )
    {
      ret.append("stat=00,");
    }
    else if( (responseCommand == 0x15) && (responseData.length > 0) )
    {
      ret.append("stat=").append( get2DigHexString(responseData[0] & 0xFF)).append(",");
    }
    else
    {
      ret.append("stat=ff,");
    }
    ret.append("cmd=0x").append( get2DigHexString( responseCommand & 0xFF)).append(",");
    ret.append("dataLen=").append(responseDataLength & 0xFFFF ).append(",");
    ret.append("dataHex={");
    for( int i=0; i<responseDataLength; i++)
    {
      ret.append( get2DigHexString(responseData[i] & 0xFF) );
      if( i < (responseDataLength-1) )
      {
        ret.append(" ");
      }
    }
    ret.append("}");
    ret.append("]");
    return ret.toString();
  }
  
  private final byte requestStatus;
  private final byte responseCommand;
  private final short responseDataLength;
  private final byte[] responseData;
}

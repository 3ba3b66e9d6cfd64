/*
 * Decodes a device reply into a status code, an integer value and a text value. A request's
 * toResponse builds it with that request and calls readResponse once with the raw reply bytes.
 * readResponse sets exceptionCode and, for data replies, data and strData.
 */
package com.tridium.mcquay.messages;

import com.tridium.basicdriver.message.ReceivedMessage;

import javax.baja.log.Log;

public class McQuayReadResponse
  extends  ReceivedMessage
  implements McQuayMessageConst  
  
{
//////////////////////////////////////////////////////////////////
// Constructor;
//////////////////////////////////////////////////////////////////

  public McQuayReadResponse()
  {

  }

  public McQuayReadResponse(McQuayMessage request)
  {
    this.request = request;
    
  }

//////////////////////////////////////////////////////////////////
// Response Processing
//////////////////////////////////////////////////////////////////
  public void readResponse(byte[] dataBytes, int dataLen, boolean isFromrite)
  {
    if(isFromrite)
    {
      mcQuayWriteLog.trace("Write Response Received::" + (new String(dataBytes)));
    }
    else
    {
      mcQuayReadLog.trace("Read Response Received::" + (new String(dataBytes)));
    }


    // A reply of a space then '1' is OK with no data, and a space then 'B' is OK followed by
    // 2*dataLen hex digits. The reply needs at least two bytes.
    if ((dataBytes[0] == 0x20) && ((dataBytes[1]) == '1' || (dataBytes[1]) == 'B'))
    {
      exceptionCode = OK;
      if (dataBytes[1] == 'B')
      {
        // Decode hex digit pairs into bytes and an accumulated value
        byte[] byteData = new byte[16];
        data = 0;
        // Pairs decode big-endian. With dataLen 2 and the digits "01F4", byteData becomes 01 F4
        // and data goes 0, 1, then 1*256+244 = 500. The int keeps only the low 32 bits, and
        // dataLen must not exceed 16, the size of byteData.
        for (int i = 0; i < (2*dataLen); i = i+2)
        {
          byteData[i/2] = (byte)(Character.digit((char)dataBytes[(2+i)], 16)*16 + Character.digit((char)dataBytes[(2+i)+1], 16));
          data = data*256+(0xff&byteData[i/2]);
        }
        // strData is the decoded bytes read as text in the platform charset.
        strData = (new String(byteData, 0, dataLen));
      }
    }

    else if (dataBytes[1] == '8')
      exceptionCode = 2;
    else
    {
      // A second byte of '8' gives code 2 whatever the first byte is. Any other reply gives 1, the
      // only code that isError reports.
      exceptionCode = 1;
    }
  }

///////////////////////////////////////////////////////////////////
// Access
///////////////////////////////////////////////////////////////////
  public boolean isError() { return exceptionCode == 1; }

  public int getValue()
  {
    return data;
  }

  public void setValue(int value)
  {
    data = value;
  }

  McQuayMessage request;

  public int exceptionCode = 0;

  public int data = 0;
  public String strData = "-";

//////////////////////////////////////////////////////////////////
// Dump
//////////////////////////////////////////////////////////////////
  
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
   
    return sb.toString();
  }
  
  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder();

    return sb.toString();
  }

  
  Log mcQuayReadLog = Log.getLog("McQuayReadLog");
  Log mcQuayWriteLog = Log.getLog("McQuayWriteLog");

} //class

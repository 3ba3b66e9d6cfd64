/*
 * Abstract base for decoded replies. It holds a status code, an integer value and a text value,
 * which start as 0, 0 and "-". toDebugString returns an empty string.
 */
package com.tridium.mcquay.messages;

import com.tridium.basicdriver.message.ReceivedMessage;

public abstract class McQuayResponse
  extends ReceivedMessage
  implements McQuayMessageConst

{
///////////////////////////////////////////////////////////////////
// Dump
///////////////////////////////////////////////////////////////////
  public void dataToString(StringBuilder sb)
  {
  }

// Response exception Code
  public int exceptionCode = 0;

  public int data = 0;
  public String strData = "-";

  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder();

    return sb.toString();
  }

} //class

/*
 * Byte-array input stream for McQuay data; the constructors pass straight to ByteArrayInputStream,
 * reading the whole buffer or only length bytes from offset.
 */
package com.tridium.mcquay.messages;

import java.io.ByteArrayInputStream;

public class McQuayInputStream extends ByteArrayInputStream
{

///////////////////////////////////////////////////////////////////
//Constructor
///////////////////////////////////////////////////////////////////
  public McQuayInputStream(byte buf[])
  {
    super(buf);
  }

  public McQuayInputStream(byte buf[], int offset, int length)
  {
    super(buf, offset, length);
  }

} //end class

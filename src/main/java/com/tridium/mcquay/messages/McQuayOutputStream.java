/*
 * Growable byte-array output stream with a default or a given starting capacity.
 */
package com.tridium.mcquay.messages;

import java.io.ByteArrayOutputStream;

public class McQuayOutputStream extends ByteArrayOutputStream
{
  public McQuayOutputStream()
  {
    super();
  }

  public McQuayOutputStream(int size)
  {
    super(size);
  }

} //end class

// Stand-in for the host runtime's failure to make an instance through dependency injection.
package com.tridium.nre.di;

public class NreInstantiationException
  extends Exception
{
  public NreInstantiationException(String message, Throwable cause) { super(message, cause); }
}

package com.tridium.obix.util;

/**
 * Carries a checked exception out of code that can't throw it.
 */
public class WrapperException
  extends RuntimeException
{
  public WrapperException(Throwable cause)
  {
    // The checked exception is the cause; getCause gives it back.
    super(cause);
  }
}

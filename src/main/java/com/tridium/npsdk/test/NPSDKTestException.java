package com.tridium.npsdk.test;

/**
 * NPSDKTestException ends the test method that throws it, which counts as failed.
 */
public class NPSDKTestException
  extends RuntimeException
{
  public NPSDKTestException(String message)
  {
    // Thrown from a test method, it reaches the runner inside an InvocationTargetException and is
    // printed as its cause.
    super(message);
  }
}

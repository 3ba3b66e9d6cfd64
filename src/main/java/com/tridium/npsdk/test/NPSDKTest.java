package com.tridium.npsdk.test;

/**
 * NPSDKTest is one test class of the NPSDK runners: after setup, the runner calls each of its
 * public methods whose name starts with "test"; a method in which a check failed counts as failed.
 */
public abstract class NPSDKTest
{
  /**
   * Does nothing by default. If it throws, the runner skips every test method of the class.
   */
  public void setup()
    throws Exception
  {
  }

  public void verify(boolean condition)
  {
    verify(condition, null);
  }

  /**
   * Record a check; a failed one is printed with its message (or where it was made) and the test
   * goes on.
   */
  public void verify(boolean condition, String message)
  {
    // A failed check does not stop the method; it only raises the count the runner reads
    // afterwards.
    if (!condition)
    {
      failures++;
      System.out.println("  FAILED: " + (message != null ? message : String.valueOf(new Throwable().getStackTrace()[1])));
    }
  }

  /**
   * Fail the running test method and end it.
   */
  public void exitTestWithMessage(String message)
  {
    throw new NPSDKTestException(message);
  }

  /**
   * Set to 0 by the runner before each test method.
   */
  int failures;
}

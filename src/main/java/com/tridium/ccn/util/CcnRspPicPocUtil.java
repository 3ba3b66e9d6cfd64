package com.tridium.ccn.util;

/**
 * Texts of a discrete point of a PIC or POC table, found by its discrete text offset in the
 * controller's discrete texts. The layout of those texts in the controller's answer is in no file
 * of the repo, so they are not decoded here: each lookup fails and says so.
 */
public class CcnRspPicPocUtil
{
  public static String getActiveText(int discreteTextOffset)
  {
    // Always throws; nothing is looked up, and the offset only goes into the message.
    throw notDecoded(discreteTextOffset);
  }

  public static String getInActiveText(int discreteTextOffset)
  {
    throw notDecoded(discreteTextOffset);
  }

  /**
   * Returns the exception rather than throwing it, so callers write "throw notDecoded(...)" and
   * need no return after it.
   */
  private static UnsupportedOperationException notDecoded(int offset)
  {
    return new UnsupportedOperationException("the controller's discrete texts are not decoded here (text offset " + offset + ")");
  }
}

package com.tridium.ace.util;

/**
 * Limits of an ACE app as the device keeps it.
 */
public final class Meta
{
  /** The largest wire-sheet coordinates (in wixels) an ACE app's components may take. */
  public static final int MAX_X = 255;
  /**
   * The same limit as MAX_X, for the vertical coordinate.
   */
  public static final int MAX_Y = 255;

  private Meta() {}
}

/*
 * Turns an ACE error code into a readable name for log and exception messages.
 */
package com.tridium.ace.message;

/**
 * Names of the ACE error codes.
 */
public final class ErrUtil
{
  private ErrUtil() {}

  public static String errToString(int err)
  {
    // Only codes 1 to NAMES.length - 1 (here 1 to 5) are looked up; 0, negatives and larger codes
    // fall through, so 9 gives "error 9".
    if (err > 0 && err < NAMES.length) return NAMES[err];
    return "error " + err;
  }

  public static final int UNKNOWN_COMPONENT = 1;
  public static final int UNKNOWN_SLOT = 2;
  public static final int TYPE_MISMATCH = 3;
  public static final int READONLY = 4;
  public static final int BUSY = 5;

  private static final String[] NAMES = { "ok", "unknown component", "unknown slot", "type mismatch", "readonly", "busy" };
}

package com.tridium.ccn.util;

import javax.baja.naming.SlotPath;

/**
 * CCN enum helpers.
 */
public class CcnEnumsUtil
{
  /** The force level a proxy ext shows for a force level tag: the tag as text. */
  public static String setProperForceLevel(String tag)
  {
    // The tag is unescaped so slot-path escapes in it show as plain text.
    return SlotPath.unescape(tag);
  }
}

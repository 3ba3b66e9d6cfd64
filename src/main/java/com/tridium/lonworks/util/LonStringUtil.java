package com.tridium.lonworks.util;

/**
 * LonStringUtil splits the text the LonWorks services answer with.
 */
public final class LonStringUtil
{
  private LonStringUtil() {}

  /** The lines of a text, each trimmed, empty ones left out. */
  public static String[] getStringArray(String s)
  {
    // Splits on \n or \r\n. Lines of only whitespace are dropped, so blank text gives an empty
    // array.
    return java.util.Arrays.stream(s.split("\\r?\\n")).map(String::trim).filter(l -> !l.isEmpty()).toArray(String[]::new);
  }
}

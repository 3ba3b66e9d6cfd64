// Stand-in for the host framework's throwable helpers.
package com.tridium.util;

public final class ThrowableUtil
{
  private ThrowableUtil() {}

  /** The throwable's stack trace. */
  public static String dumpToString(Throwable t)
  {
    java.io.StringWriter w = new java.io.StringWriter();
    t.printStackTrace(new java.io.PrintWriter(w, true));
    return w.toString();
  }

  /** The throwable and its causes, one a line, down to the given depth of causes. */
  public static String dumpToString(Throwable t, int causes)
  {
    StringBuilder s = new StringBuilder(String.valueOf(t));
    Throwable c = t.getCause();
    for (int i = 0; i < causes && c != null; i++, c = c.getCause()) s.append("\ncaused by: ").append(c);
    return s.toString();
  }
}

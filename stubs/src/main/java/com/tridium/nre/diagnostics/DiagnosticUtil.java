// Stand-in for the host framework's diagnostic spans: timed to the "diagnostics" logger when it logs fine details.
package com.tridium.nre.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class DiagnosticUtil
{
  /** The start of a span (nanoseconds), or 0 when spans are not logged. */
  public static long startIfLoggable(String name) { return LOG.isLoggable(Level.FINE) ? System.nanoTime() : 0L; }

  public static void complete(long start, String name) { complete(start, name, ""); }

  /** Runs the work as a span of the name. */
  public static void diagnoseIfLoggable(String name, Runnable work)
  {
    long start = startIfLoggable(name);
    work.run();
    complete(start, name);
  }

  public static void complete(long start, String name, String detail)
  {
    if (start != 0L) LOG.fine(() -> name + " " + detail + ": " + (System.nanoTime() - start) / 1000000L + " ms");
  }

  private static final Logger LOG = Logger.getLogger("diagnostics");
}

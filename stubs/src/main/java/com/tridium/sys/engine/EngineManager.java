// Stand-in for the host framework's station engine: the period of one engine cycle.
package com.tridium.sys.engine;

public final class EngineManager
{
  private EngineManager() {}

  /** Milliseconds between engine cycles. */
  public static int engineSleepPeriod = 40;
}

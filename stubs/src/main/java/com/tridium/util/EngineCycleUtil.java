// Stand-in for the host framework's helper that waits for station engine cycles to pass.
package com.tridium.util;

import javax.baja.sys.BRelTime;

import com.tridium.sys.engine.EngineManager;

public final class EngineCycleUtil
{
  private EngineCycleUtil() {}

  /** Waits for the given number of engine cycles, or the timeout, whichever is shorter. */
  public static void waitForEngineCycles(int cycles, BRelTime timeout)
  {
    try { Thread.sleep(Math.min(timeout.getMillis(), (long)cycles * EngineManager.engineSleepPeriod)); }
    catch (InterruptedException e) { Thread.currentThread().interrupt(); }
  }
}

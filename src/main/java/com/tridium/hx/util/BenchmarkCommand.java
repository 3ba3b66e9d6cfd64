package com.tridium.hx.util;

/**
 * BenchmarkCommand switches the hx pages into benchmark mode, in which a page tells
 * the benchmark job when its bajaux widgets have finished loading.
 * It is switched on with the system property {@code hx.benchmark=true}.
 */
public final class BenchmarkCommand
{
  private BenchmarkCommand() {}

  /**
   * @return true while benchmarking is on.
   */
  public static boolean isActive()
  {
    // Reads the system property on every call. Only "true", ignoring case, turns it on; absent or
    // any other value is false.
    return Boolean.getBoolean("hx.benchmark");
  }
}

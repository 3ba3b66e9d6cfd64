// Stand-in for the host framework's platform helper: what hardware the station runs on.
package com.tridium.nre.platform;

public final class PlatformUtil
{
  /** Whether this host is the vendor's controller hardware: a plain JVM here is not. */
  public static boolean isTridiumPlatform() { return false; }
}

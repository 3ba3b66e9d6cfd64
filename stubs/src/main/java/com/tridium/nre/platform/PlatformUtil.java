// Stand-in for the host framework's platform helper: what hardware the station runs on.
package com.tridium.nre.platform;

public final class PlatformUtil
{
  /** Whether this host is the vendor's controller hardware: a plain JVM here is not. */
  public static boolean isTridiumPlatform() { return false; }

  /** The host's platform provider: its temporary directory is the JVM's. */
  public static PlatformProvider getPlatformProvider() { return () -> System.getProperty("java.io.tmpdir"); }

  public interface PlatformProvider { String getTempDirPath(); }
}

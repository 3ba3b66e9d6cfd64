// Stand-in for the host framework's operating system names.
package com.tridium.nre.platform;

public enum OperatingSystemEnum
{
  windows, linux, qnx, other;

  /** The system this JVM runs on. */
  public static OperatingSystemEnum getOS()
  {
    String n = System.getProperty("os.name", "").toLowerCase();
    if (n.startsWith("windows")) return windows;
    if (n.startsWith("linux")) return linux;
    if (n.startsWith("qnx")) return qnx;
    return other;
  }

  public static boolean isOS(OperatingSystemEnum os) { return getOS() == os; }
}

// Stand-in for the platform daemon's provider API (the platform-specific calls a platform implements); here answered from system properties set for this machine.
package com.tridium.niagarad.platform;

public interface IPlatformProvider
{
  /** The alternative alarm/history archive folder, or null where none is enabled. */
  String getAltArchivePath();

  int getArchiveBackupCount();

  static IPlatformProvider make()
  {
    return new IPlatformProvider()
    {
      public String getAltArchivePath() { return System.getProperty("platform.altArchivePath"); }
      public int getArchiveBackupCount() { return Integer.getInteger("platform.archiveBackupCount", 1); }
    };
  }
}

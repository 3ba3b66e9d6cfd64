package com.tridium.platwifi;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the native library behind the Wi-Fi platform service's native methods.
 * Where the platform has no Wi-Fi support the library is absent and every
 * Wi-Fi operation is skipped.
 */
public final class WifiPlatformLibrary
{
  private WifiPlatformLibrary() {}

  /**
   * Load the library once; return whether it is loaded.
   */
  public static synchronized boolean load()
  {
    // tried is set before the attempt, so a failed load is never retried and later calls return
    // the first answer.
    if (!tried)
    {
      tried = true;
      loaded = AccessController.doPrivileged((PrivilegedAction<Boolean>)() -> {
        try
        {
          // Searches java.library.path for the platform's file name for "platWifi".
          System.loadLibrary("platWifi");
          return true;
        }
        catch (Throwable t)
        {
          // Logged at FINE, since an absent library is expected where there is no Wi-Fi.
          log.log(Level.FINE, "wifi native library not available", t);
          return false;
        }
      });
    }
    return loaded;
  }

  private static boolean tried;
  private static boolean loaded;
  private static final Logger log = Logger.getLogger("wifi.service");
}

// Stand-in for the host framework's platform root (the host's logger for platform work).
package com.tridium.platform;

import java.util.logging.Logger;

public final class BPlatform
{
  public static final Logger log = Logger.getLogger("platform");

  private BPlatform() {}
}

// Stand-in for the host's OPC UA core utilities: the module versions from which a feature is there.
package com.tridium.opcUaCore.util;

import javax.baja.util.Version;

public final class OpcUaCoreUtil
{
  /** The modules here are one build, and it has writable points: any version of it has them. */
  public static final Version WRITABLE_POINT_FIRST_VERSION = new Version("0");
  /** Likewise for adding arrays as array folders. */
  public static final Version ADDING_ARRAYS_DIRECTLY_FIRST_VERSION = new Version("0");
}

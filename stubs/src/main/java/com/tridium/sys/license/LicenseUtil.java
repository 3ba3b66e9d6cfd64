// Stand-in for the host framework's licence helpers: a numeric limit attribute of a feature.
package com.tridium.sys.license;

import javax.baja.license.Feature;

public final class LicenseUtil
{
  /** The feature's limit of the attribute: "none" is no limit, a missing one is 0. */
  public static int parseLimit(Feature feature, String attribute)
  {
    String v = feature.get(attribute);
    if (v == null) return 0;
    if (v.equalsIgnoreCase("none")) return Integer.MAX_VALUE;
    try { return Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return 0; }
  }
}

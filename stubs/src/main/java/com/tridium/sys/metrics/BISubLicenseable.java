// Stand-in for the host framework's interface of a component licensed under a sub-licence (its keys carry a prefix).
package com.tridium.sys.metrics;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BISubLicenseable
  extends BInterface
{
  /** The prefix of this component's licence keys, or null for the plain keys. */
  String getLicenseKeyPrefix();

  static boolean isSubLicenseable(Object o) { return o instanceof BISubLicenseable; }

  /** The key of the attribute for the component: prefix_attribute, or the attribute alone. */
  static String getLicenseKey(BISubLicenseable c, String attribute)
  {
    String prefix = c.getLicenseKeyPrefix();
    return prefix == null || prefix.isEmpty() ? attribute : prefix + "_" + attribute;
  }

  Type TYPE = Sys.loadType(BISubLicenseable.class);
}

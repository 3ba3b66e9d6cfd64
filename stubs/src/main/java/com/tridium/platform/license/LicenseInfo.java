// Stand-in for the host framework's record of a licence file on a platform; this host grants no feature of any licence.
package com.tridium.platform.license;

import javax.baja.license.Feature;
import javax.baja.util.Version;

public class LicenseInfo
{
  public LicenseInfo(String vendor, String version, String hostId) { vendorLicense = new VendorLicense(vendor, new Version(version), hostId); }

  public final VendorLicense vendorLicense;

  /** The licence as its vendor issued it. */
  public static class VendorLicense
  {
    VendorLicense(String vendor, Version version, String hostId) { this.vendor = vendor; this.version = version; this.hostId = hostId; }

    public String getVendor() { return vendor; }
    public Version getVersion() { return version; }
    public String getHostId() { return hostId; }

    /** The licence's feature of the name: none is granted here. */
    public Feature getFeature(String name) { return null; }

    private final String vendor;
    private final Version version;
    private final String hostId;
  }
}

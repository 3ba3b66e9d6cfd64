// Stand-in for the host framework's licensed feature; on this host no feature is licensed, so check() always refuses.
package javax.baja.license;

public class Feature
{
  Feature(String vendor, String name) { this.vendor = vendor; this.name = name; }

  public String getVendorName() { return vendor; }
  public String getFeatureName() { return name; }
  public boolean isValid() { return false; }
  public boolean isExpired() { return false; }

  /** An attribute of the licence; none are granted here, so the default. */
  public String get(String attr, String def) { return def; }
  public String get(String attr) { return null; }

  public Feature check() throws FeatureNotLicensedException
  {
    throw new FeatureNotLicensedException(vendor + ":" + name + " is not licensed");
  }

  public String toString() { return vendor + ":" + name; }

  private final String vendor;
  private final String name;
}

// Stand-in for the host framework's licence manager: this machine holds no licence, so every feature is refused.
package javax.baja.license;

public class LicenseManager
{
  public static final LicenseManager INSTANCE = new LicenseManager();

  /** The feature as this host knows it: never licensed here. */
  public Feature getFeature(String vendor, String feature) { return new Feature(vendor, feature); }

  /** Throws: no feature is licensed on this host. */
  public Feature checkFeature(String vendor, String feature) throws FeatureNotLicensedException
  {
    return getFeature(vendor, feature).check();
  }

  protected LicenseManager() {}
}

// Stand-in for the host framework's error raised for a feature the host's licence does not grant.
package javax.baja.license;

public class FeatureNotLicensedException
  extends LicenseException
{
  public FeatureNotLicensedException(String msg) { super(msg); }
}

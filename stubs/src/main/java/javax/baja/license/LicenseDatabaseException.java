// Stand-in for the host framework's error raised when the licence database cannot be read.
package javax.baja.license;

public class LicenseDatabaseException
  extends LicenseException
{
  public LicenseDatabaseException(String msg) { super(msg); }
}

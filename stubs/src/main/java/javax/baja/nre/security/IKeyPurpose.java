// Stand-in for the host framework's purpose of a key or certificate (what its extended key usage allows).
package javax.baja.nre.security;

public interface IKeyPurpose
{
  /** The extended key usage OIDs of this purpose. */
  String[] getExtendedKeyUsages();

  IKeyPurpose SERVER_CERT = () -> new String[] { "1.3.6.1.5.5.7.3.1" };
  IKeyPurpose CLIENT_CERT = () -> new String[] { "1.3.6.1.5.5.7.3.2" };
  IKeyPurpose CODE_SIGNING = () -> new String[] { "1.3.6.1.5.5.7.3.3" };
}

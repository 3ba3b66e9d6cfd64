// Stand-in for the host framework's key store entry: a private key and its certificate chain.
package javax.baja.nre.security;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public interface IX509CertificateEntry
{
  String getAlias();
  PrivateKey getPrivateKey();
  X509Certificate[] getCertificates();
}

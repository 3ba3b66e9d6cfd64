// Stand-in for the host crypto core's certificate helpers.
package com.tridium.crypto.core.cert;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import com.tridium.crypto.core.io.ICoreTrustStore;

public final class CertUtils
{
  /** Put the certificate in the store unless the store already holds it. */
  public static void addUniqueCertificate(X509Certificate cert, ICoreTrustStore store) throws Exception
  {
    KeyStore ks = store.getKeyStore();
    if (ks.getCertificateAlias(cert) == null)
      ks.setCertificateEntry(cert.getSubjectX500Principal().getName() + " " + cert.getSerialNumber().toString(16), cert);
  }

  private CertUtils() {}
}

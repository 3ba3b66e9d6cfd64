// Stand-in for the host crypto core's error: a certificate that no trust store trusts.
package com.tridium.crypto.core.cert;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;

public class CertificateNotTrustedException
  extends CertificateException
{
  public CertificateNotTrustedException(Certificate cert)
  {
    super("Certificate not trusted");
    this.cert = cert;
  }

  public Certificate getCertificate() { return cert; }

  private final Certificate cert;
}

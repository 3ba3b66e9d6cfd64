/*
 * Holds the separate findings of one server certificate check; nothing changes after construction.
 * isValid combines them into one verdict. The approved exemption's certificate and the certificate
 * actually seen are kept so callers can compare or show them. exemptCertChanged is reported but
 * plays no part in isValid.
 */
package com.tridium.crypto.core.cert;

import java.security.cert.X509Certificate;

/**
 * What the validation of a server's certificate found.
 */
public class CertValidationResult
{
  public CertValidationResult(boolean certChainOk, boolean exempt, boolean exemptCertChanged, boolean hostnameOk,
                              boolean outOfDate, NX509Certificate exemptCert, X509Certificate cert)
  {
    this.certChainOk = certChainOk;
    this.exempt = exempt;
    this.exemptCertChanged = exemptCertChanged;
    this.hostnameOk = hostnameOk;
    this.outOfDate = outOfDate;
    this.exemptCert = exemptCert;
    this.cert = cert;
  }

  public boolean isCertChainOk() { return certChainOk; }
  public boolean isExempt() { return exempt; }
  public boolean isExemptCertChanged() { return exemptCertChanged; }
  public boolean isHostnameOk() { return hostnameOk; }
  public boolean isOutOfDate() { return outOfDate; }
  public NX509Certificate getExemptCertificate() { return exemptCert; }
  public X509Certificate getCertificate() { return cert; }

  /**
   * Trusted: an approved exemption, or a valid chain naming the host and in date.
   */
  public boolean isValid()
  {
    // An exemption decides alone: exempt with a broken chain is valid. Without an exemption, a
    // good chain fails if hostnameOk is false or the certificate is out of date.
    return exempt || (certChainOk && hostnameOk && !outOfDate);
  }

  public String toString()
  {
    // Prints only the flags; neither certificate appears.
    return "chainOk=" + certChainOk + " exempt=" + exempt + " exemptCertChanged=" + exemptCertChanged +
      " hostnameOk=" + hostnameOk + " outOfDate=" + outOfDate;
  }

  private final boolean certChainOk;
  private final boolean exempt;
  private final boolean exemptCertChanged;
  private final boolean hostnameOk;
  private final boolean outOfDate;
  private final NX509Certificate exemptCert;
  private final X509Certificate cert;
}

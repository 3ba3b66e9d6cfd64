package com.tridium.clientCertAuth;

import java.security.cert.X509Certificate;

/**
 * Who a presented client certificate logs in as: kept between the certificate check and the
 * login that follows it.
 */
public final class ClientCertAuthenticationInfo
{
  /**
   * Nothing is checked or copied. A null username or certificate is kept as given.
   */
  public static ClientCertAuthenticationInfo make(String username, X509Certificate certificate)
  {
    return new ClientCertAuthenticationInfo(username, certificate);
  }

  private ClientCertAuthenticationInfo(String username, X509Certificate certificate)
  {
    this.username = username;
    this.certificate = certificate;
  }

  public String getUsername() { return username; }

  public X509Certificate getCertificate() { return certificate; }

  private final String username;
  private final X509Certificate certificate;
}

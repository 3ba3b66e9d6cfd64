// Stand-in for the host framework's client TLS settings: protocol and client certificate alias.
package javax.baja.nre.security;

public class ClientTlsParameters
{
  public ClientTlsParameters(String protocol, String clientCertAlias)
  {
    this.protocol = protocol;
    this.clientCertAlias = clientCertAlias;
  }

  public String getProtocol() { return protocol; }
  public String getClientCertAlias() { return clientCertAlias; }
  public void setKeyPassphrase(char[] keyPassphrase) { this.keyPassphrase = keyPassphrase.clone(); }
  public char[] getKeyPassphrase() { return keyPassphrase; }

  private final String protocol;
  private final String clientCertAlias;
  private char[] keyPassphrase;
}

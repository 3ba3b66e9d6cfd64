// Stand-in for the host platform's certificate manager service: the station's key store and trust store.
package com.tridium.platcrypto.core;

import java.security.KeyStore;

import javax.baja.nre.security.ClientTlsParameters;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BCertManagerService
  extends BAbstractService
{
  /** The station's own keys and certificates, by alias. */
  public KeyStore getKeyStore() { return keyStore; }

  /** The certificates the station trusts. */
  public KeyStore getTrustStore() { return trustStore; }

  /** A TLS socket factory of the parameters' protocol, presenting the key of their alias (none when null). */
  public SocketFactory getClientSocketFactory(ClientTlsParameters p) throws Exception
  {
    char[] pass = p.getKeyPassphrase() == null ? new char[0] : p.getKeyPassphrase();
    KeyStore keys = KeyStore.getInstance("PKCS12");
    keys.load(null, null);
    if (p.getClientCertAlias() != null)
      keys.setKeyEntry("client", keyStore.getKey(p.getClientCertAlias(), pass), pass, keyStore.getCertificateChain(p.getClientCertAlias()));
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, pass);
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(trustStore);
    SSLContext ctx = SSLContext.getInstance(p.getProtocol());
    ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    return ctx.getSocketFactory();
  }

  private static KeyStore emptyStore()
  {
    try
    {
      KeyStore ks = KeyStore.getInstance("PKCS12");
      ks.load(null, null);
      return ks;
    }
    catch (Exception e) { throw new IllegalStateException(e); }
  }

  private final KeyStore keyStore = emptyStore();
  private final KeyStore trustStore = emptyStore();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCertManagerService.class);
}

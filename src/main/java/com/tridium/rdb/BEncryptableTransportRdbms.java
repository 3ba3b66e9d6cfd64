package com.tridium.rdb;

import java.io.IOException;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.BRdbms;
import javax.baja.security.crypto.BSslTlsEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.crypto.core.io.CoreCryptoManager;
import com.tridium.nre.security.SecurityInitializer;

/**
 * A database reached over a connection that may be encrypted: the lowest TLS version, the check of
 * the server certificate's subject, and a trust store holding the server's certificate.
 */
@NiagaraType
public abstract class BEncryptableTransportRdbms
  extends BRdbms
{
  /**
   * By default TLS 1.2 is the lowest version accepted.
   */
  public static final Property tlsMinProtocol = newProperty(0, BSslTlsEnum.tlsv1_2, null);
  public BSslTlsEnum getTlsMinProtocol() { return (BSslTlsEnum)get(tlsMinProtocol); }
  public void setTlsMinProtocol(BSslTlsEnum v) { set(tlsMinProtocol, v, null); }

  /**
   * Off by default, so the certificate's subject is not compared.
   */
  public static final Property verifySubjectInCertificate = newProperty(0, false, null);
  public boolean getVerifySubjectInCertificate() { return getBoolean(verifySubjectInCertificate); }
  public void setVerifySubjectInCertificate(boolean v) { setBoolean(verifySubjectInCertificate, v, null); }

  public static final Type TYPE = Sys.loadType(BEncryptableTransportRdbms.class);

  /** The host name of the host address ("ip:db1" is "db1"). */
  public String getHostname()
  {
    BOrd a = getHostAddress();
    // A null host address gives an empty name rather than the text of the null ord.
    String s = a.isNull() ? "" : a.toString();
    // Only an "ip:" prefix is cut. Any other text is returned whole.
    return s.startsWith("ip:") ? s.substring(3) : s;
  }

  public String getTrustStoreType() { return "PKCS12"; }

  public void started() throws Exception
  {
    // The trust store is set up before the base start-up. If that throws, super.started() never
    // runs.
    initializeTrustStore();
    super.started();
  }

  /** Put the certificate under the alias, from the station's trusted certificates, into this database's trust store. */
  public void updateCertificateInTrustStore(String alias, Context cx) throws IOException
  {
    try
    {
      KeyStore ks = KeyStore.getInstance(getTrustStoreType());
      loadTrustStore(ks, cx);
      // Every entry is removed first, so the store holds at most the one certificate under the
      // alias.
      for (String a : java.util.Collections.list(ks.aliases())) ks.deleteEntry(a);
      X509Certificate cert = getServerCertificateFromSource(alias);
      // With no certificate found, or a null or empty alias, the store is saved empty.
      if (cert != null) ks.setCertificateEntry(alias, cert);
      saveTrustStore(ks, cx);
    }
    catch (GeneralSecurityException e)
    {
      // Key store failures leave as IOException, the method's one checked exception.
      throw new IOException(e);
    }
  }

  /** The certificate under the alias among the station's trusted certificates, or null. */
  public X509Certificate getServerCertificateFromSource(String alias) throws GeneralSecurityException
  {
    // A null or empty alias returns null without reaching the station's trust store.
    if (alias == null || alias.isEmpty()) return null;
    try
    {
      KeyStore ks = CoreCryptoManager.get(SecurityInitializer.getInstance().getSecurityInfoProvider()).getUserTrustStore().getKeyStore();
      // An entry that is not X.509 fails the cast and comes out as a GeneralSecurityException
      // below.
      return (X509Certificate)ks.getCertificate(alias);
    }
    catch (GeneralSecurityException e)
    {
      // Rethrown as is, so the catch below does not wrap it a second time.
      throw e;
    }
    catch (Exception e)
    {
      // Any other failure, runtime exceptions included, becomes a GeneralSecurityException.
      throw new GeneralSecurityException(e);
    }
  }

  /** The secret the station's key ring keeps under the alias, made on first use. */
  protected byte[] getTrustStorePasswordFromKeyRing(String alias)
  {
    // computeIfAbsent gives one secret per alias even when threads race. The map lives only in
    // memory for this run.
    byte[] secret = KEY_RING.computeIfAbsent(alias, a -> {
      // 24 random bytes Base64-encode to 32 ASCII bytes (24 / 3 * 4), with no padding.
      byte[] b = new byte[24];
      new SecureRandom().nextBytes(b);
      return java.util.Base64.getEncoder().encode(b);
    });
    // A copy is returned, so a caller that changes or wipes it leaves the kept secret intact.
    return secret.clone();
  }

  protected abstract void initializeTrustStore() throws IOException;

  protected abstract void loadTrustStore(KeyStore keyStore, Context context) throws IOException;

  protected abstract void saveTrustStore(KeyStore keyStore, Context context) throws IOException;

  public abstract String getServerCertificateSubjectIdentifier();

  protected abstract Property getServerCertificateProperty();

  public abstract Path getTrustStorePath();

  private static final Map<String, byte[]> KEY_RING = new ConcurrentHashMap<>();
}

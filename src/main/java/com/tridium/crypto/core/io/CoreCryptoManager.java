package com.tridium.crypto.core.io;

import com.tridium.crypto.core.cert.NHostExemption;
import com.tridium.nre.security.ISecurityInfoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The framework's crypto stores, kept in the security folder the host names:
 * the key store (keystore.p12), the user's trust store (truststore.p12) and
 * untrusted store (untrusted.p12), all PKCS12; the system trust store is the
 * JVM's own (lib/security/cacerts).
 */
public class CoreCryptoManager implements ICoreCryptoManager
{
  public static CoreCryptoManager get(ISecurityInfoProvider provider)
  {
    // There is one manager per absolute security folder, so providers naming the same folder share
    // stores and exemptions.
    return managers.computeIfAbsent(provider.getSecurityDir().getAbsoluteFile(), CoreCryptoManager::new);
  }

  protected CoreCryptoManager(File dir)
  {
    keyStore = new FileStore(new File(dir, "keystore.p12"), "PKCS12");
    userTrustStore = new FileStore(new File(dir, "truststore.p12"), "PKCS12");
    userUntrustedStore = new FileStore(new File(dir, "untrusted.p12"), "PKCS12");
    // Unlike the other stores, this one uses the JVM's default key store type.
    systemTrustStore = new FileStore(new File(System.getProperty("java.home"), "lib/security/cacerts"), KeyStore.getDefaultType());
  }

  public ICoreKeyStore getKeyStore() { return keyStore; }

  public ICoreTrustStore getUserTrustStore() { return userTrustStore; }

  public ICoreTrustStore getSystemTrustStore() { return systemTrustStore; }

  public ICoreTrustStore getUserUntrustedStore() { return userUntrustedStore; }

  /**
   * Looks up by the host string exactly as given to addExemption. An unknown host gives null.
   */
  public ICoreExemptionStore getExemptionStore() { return exemptions::get; }

  /**
   * Allow (or, not approved, note) a host whose certificate did not validate.
   */
  public void addExemption(NHostExemption exemption)
  {
    // A later exemption for the same host replaces the earlier one. Exemptions are kept in memory
    // here, not in a store file.
    exemptions.put(exemption.getHost(), exemption);
  }

  /**
   * A key store file, read when first used; a missing file is an empty store.
   */
  static final class FileStore implements ICoreKeyStore, ICoreTrustStore
  {
    FileStore(File file, String type)
    {
      this.file = file;
      this.type = type;
    }

    /**
     * Synchronized, so concurrent first callers load the file only once and share one KeyStore.
     */
    public synchronized KeyStore getKeyStore() throws Exception
    {
      // The store is loaded once and cached. A failed load leaves ks null, so the next call tries
      // again.
      if (ks == null)
      {
        KeyStore k = KeyStore.getInstance(type);
        if (file.exists())
        {
          try (InputStream in = new FileInputStream(file)) { k.load(in, type.equals("PKCS12") ? new char[0] : null); }
        }
        else
          k.load(null, null);
        ks = k;
      }
      return ks;
    }

    public X509Certificate getCertificate(String alias) throws Exception
    {
      // Null where the alias is absent. An entry holding a non-X.509 certificate throws
      // ClassCastException.
      return (X509Certificate)getKeyStore().getCertificate(alias);
    }

    private final File file;
    private final String type;
    private KeyStore ks;
  }

  private final FileStore keyStore;
  private final FileStore userTrustStore;
  private final FileStore userUntrustedStore;
  private final FileStore systemTrustStore;
  private final Map<String, NHostExemption> exemptions = new ConcurrentHashMap<>();
  private static final Map<File, CoreCryptoManager> managers = new ConcurrentHashMap<>();
}

// Stand-in for the host framework's certificate manager: the station's key store, a PKCS12 file in the station home.
package javax.baja.security.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.baja.sys.Sys;

public class CertManagerFactory
{
  public static synchronized CertManagerFactory getInstance()
  {
    if (instance == null) instance = new CertManagerFactory();
    return instance;
  }

  public synchronized IKeyStore getKeyStore() throws Exception
  {
    if (keyStore == null)
    {
      File file = new File(Sys.getStationHome(), "security/keystore.p12");
      keyStore = new FileKeyStore(file);
      keyStore.load(null, null);
    }
    return keyStore;
  }

  private IKeyStore keyStore;
  private static CertManagerFactory instance;

  /** A PKCS12 key store kept in a file; saved with an empty password. */
  static final class FileKeyStore implements IKeyStore
  {
    FileKeyStore(File file) { this.file = file; }

    public void load(char[] password, Object param) throws Exception
    {
      ks = KeyStore.getInstance("PKCS12");
      if (file.exists()) { try (InputStream in = new FileInputStream(file)) { ks.load(in, new char[0]); } }
      else ks.load(null, null);
    }

    public void save() throws Exception
    {
      file.getParentFile().mkdirs();
      try (OutputStream out = new FileOutputStream(file)) { ks.store(out, new char[0]); }
    }

    public Enumeration<String> aliases() throws Exception { return ks.aliases(); }
    public boolean containsAlias(String alias) throws Exception { return ks.containsAlias(alias); }
    public boolean isKeyEntry(String alias) throws Exception { return ks.isKeyEntry(alias); }
    public Key getKey(String alias, char[] password) throws Exception { return ks.getKey(alias, password == null ? new char[0] : password); }
    public X509Certificate getCertificate(String alias) throws Exception { return (X509Certificate)ks.getCertificate(alias); }

    public X509Certificate[] getCertificateChain(String alias) throws Exception
    {
      Certificate[] c = ks.getCertificateChain(alias);
      if (c == null) return null;
      X509Certificate[] r = new X509Certificate[c.length];
      for (int i = 0; i < c.length; i++) r[i] = (X509Certificate)c[i];
      return r;
    }

    public void setKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws Exception { ks.setKeyEntry(alias, key, password, chain); }
    public void setCertificateEntry(String alias, Certificate cert) throws Exception { ks.setCertificateEntry(alias, cert); }
    public void deleteEntry(String alias) throws Exception { if (ks.containsAlias(alias)) ks.deleteEntry(alias); }

    private final File file;
    private KeyStore ks;
  }
}

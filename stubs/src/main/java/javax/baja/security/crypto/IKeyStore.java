// Stand-in for the host framework's station key store.
package javax.baja.security.crypto;

import java.security.Key;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public interface IKeyStore
{
  void load(char[] password, Object param) throws Exception;
  void save() throws Exception;
  Enumeration<String> aliases() throws Exception;
  boolean containsAlias(String alias) throws Exception;
  boolean isKeyEntry(String alias) throws Exception;
  Key getKey(String alias, char[] password) throws Exception;
  X509Certificate getCertificate(String alias) throws Exception;
  X509Certificate[] getCertificateChain(String alias) throws Exception;
  void setKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws Exception;
  void setCertificateEntry(String alias, Certificate cert) throws Exception;
  void deleteEntry(String alias) throws Exception;
}

// Stand-in for the host framework's X.509 certificate value (PEM text; empty for none).
package javax.baja.security;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BX509Certificate
  extends BSimple
{
  public static BX509Certificate make(X509Certificate cert) throws Exception
  {
    return new BX509Certificate("-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n");
  }

  private BX509Certificate(String pem) { this.pem = pem; }

  /** The certificate, or null for none. */
  public X509Certificate getCertificate() throws Exception
  {
    if (pem.isEmpty()) return null;
    return (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.US_ASCII)));
  }

  public String encodeToString() { return pem; }
  public BObject decodeFromString(String s) { return s == null || s.isEmpty() ? DEFAULT : new BX509Certificate(s); }

  private final String pem;

  /** The certificate, or null for none or for text that is no certificate. */
  public X509Certificate getX509Certificate() { try { return getCertificate(); } catch (Exception e) { return null; } }

  public static final BX509Certificate DEFAULT = new BX509Certificate("");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BX509Certificate.class);
}

package com.tridium.signing;

import com.tridium.crypto.core.cert.NPKCS10CertificationRequest;

import java.io.StringReader;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.baja.util.Lexicon;

import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

/**
 * Shared helpers of the certificate signing service.
 */
public final class SigningServiceUtils
{
  private SigningServiceUtils() {}

  public static final Logger LOG = Logger.getLogger("signingService");
  public static final Lexicon LEX = Lexicon.make("signingService");

  /** Metadata keys a requester sends. */
  public static final String STATION_NAME = "stationName";
  public static final String USER_COMMENT = "comment";

  /**
   * The caller must be allowed to make signing requests (checked where a security manager runs).
   */
  public static void checkRequestPermitted() throws SigningServiceException
  {
    // Turns the security manager's unchecked refusal into the service's checked exception.
    try
    {
      checkSecurity();
    }
    catch (SecurityException e)
    {
      throw new SigningServiceException("signingService", "signing.service.request.notPermitted", e.getMessage());
    }
  }

  /**
   * The caller must hold the signing service's permission (checked where a security manager runs).
   */
  public static void checkSecurity()
  {
    // With no security manager installed, every caller passes.
    SecurityManager sm = System.getSecurityManager();
    if (sm != null)
      sm.checkPermission(new RuntimePermission("signingService"));
  }

  /**
   * A requester id must be given.
   */
  public static void checkRequesterId(String requesterId) throws SigningServiceException
  {
    // An id of only whitespace counts as missing. The message shows the id as given, or "null" for
    // null.
    if (requesterId == null || requesterId.trim().isEmpty())
      throw new SigningServiceException("signingService", "signing.service.requester.invalid", String.valueOf(requesterId));
  }

  /**
   * Read a PEM encoded certificate signing request.
   */
  public static NPKCS10CertificationRequest decodeCsr(String csrPem) throws SigningServiceException
  {
    // Only the first PEM object is read; any text after it is ignored.
    try (PEMParser parser = new PEMParser(new StringReader(csrPem)))
    {
      Object o = parser.readObject();
      if (!(o instanceof PKCS10CertificationRequest))
        throw new SigningServiceException("signingService", "signing.service.csr.invalid", "not a certificate request");
      return new NPKCS10CertificationRequest(((PKCS10CertificationRequest)o).getEncoded());
    }
    catch (SigningServiceException e)
    {
      // Rethrown as it is, so the catch-all below does not wrap it a second time.
      throw e;
    }
    catch (Exception e)
    {
      throw new SigningServiceException("signingService", "signing.service.csr.invalid", e.getMessage());
    }
  }

  /**
   * Metadata as text: one "key=value" line a key, in key order.
   */
  public static String convertMetadataToString(Map<String, String> metadata)
  {
    StringBuilder sb = new StringBuilder();
    // Null metadata gives empty text. The TreeMap sorts the keys, so a map always gives the same
    // text. Newlines in values become spaces so each entry stays on one line. For example,
    // {stationName=S1, comment=a\nb} gives "comment=a b\nstationName=S1\n".
    if (metadata != null)
      for (Map.Entry<String, String> e : new TreeMap<>(metadata).entrySet())
        sb.append(e.getKey()).append('=').append(e.getValue().replace('\n', ' ')).append('\n');
    return sb.toString();
  }

  public static String readStationNameFromMetadataString(String metadata)
  {
    return read(metadata, STATION_NAME);
  }

  public static String readUserCommentFromMetadataString(String metadata)
  {
    return read(metadata, USER_COMMENT);
  }

  private static String read(String metadata, String key)
  {
    // The first line starting with "key=" wins, and the value runs to the end of that line. A
    // missing key gives empty text.
    for (String line : metadata.split("\n"))
      if (line.startsWith(key + "="))
        return line.substring(key.length() + 1);
    return "";
  }
}

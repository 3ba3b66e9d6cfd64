package com.tridium.crypto.core.cert;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * Checks that a server certificate names the host it was reached at: its DNS or IP
 * subject alternative names, or, where it has none, its common names.
 */
public final class TridiumHostnameVerifier
{
  private TridiumHostnameVerifier() {}

  public static boolean verify(String hostName, X509Certificate[] chain)
  {
    // Only the first certificate of the chain is checked, which is the server's own.
    if (hostName == null || chain == null || chain.length == 0) return false;
    String host = hostName.toLowerCase(Locale.ROOT);
    // Brackets around an IPv6 literal are dropped so it can equal an IP address entry.
    if (host.startsWith("[") && host.endsWith("]")) host = host.substring(1, host.length() - 1);
    try
    {
      Collection<List<?>> alts = chain[0].getSubjectAlternativeNames();
      boolean anyDns = false;
      if (alts != null)
      {
        for (List<?> alt : alts)
        {
          // The kinds are the X.509 GeneralName tags: 2 is a DNS name and 7 an IP address. IP
          // addresses match exactly, never by wildcard.
          int kind = (Integer)alt.get(0);
          String name = String.valueOf(alt.get(1)).toLowerCase(Locale.ROOT);
          if (kind == 2) { anyDns = true; if (matches(host, name)) return true; }
          else if (kind == 7 && host.equals(name)) return true;
        }
      }
      // Common names count only where the certificate has no DNS name at all.
      if (anyDns) return false;
      for (Rdn rdn : new LdapName(chain[0].getSubjectX500Principal().getName()).getRdns())
      {
        if (rdn.getType().equalsIgnoreCase("CN") && matches(host, String.valueOf(rdn.getValue()).toLowerCase(Locale.ROOT)))
          return true;
      }
    }
    catch (Exception e)
    {
      // An unparsable name or extension fails the check.
      return false;
    }
    return false;
  }

  /** A name matches exactly, or "*.rest" matches one leftmost label. */
  private static boolean matches(String host, String name)
  {
    if (name.startsWith("*."))
    {
      int dot = host.indexOf('.');
      // "*.example.com" matches "a.example.com" but not "example.com" or "a.b.example.com".
      return dot > 0 && host.substring(dot + 1).equals(name.substring(2));
    }
    return host.equals(name);
  }
}

// Stand-in for the host framework's password value: its text stays in memory and is never printed.
package javax.baja.security;

import java.util.Base64;
import java.nio.charset.StandardCharsets;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPassword
  extends BSimple
{
  public static BPassword make(String value) { return value == null || value.isEmpty() ? DEFAULT : new BPassword(value, "none"); }

  public static BPassword make(String value, PasswordEncodingContext pcx)
  {
    return new BPassword(value, pcx == null ? "none" : pcx.getEncoding());
  }

  private BPassword(String value, String encoding) { this.value = value; this.encoding = encoding; }

  /** The plain text of the password. */
  public String getValue() { return value; }
  public String getEncodingType() { return encoding; }
  public boolean isDefault() { return value.isEmpty(); }
  public com.tridium.nre.security.SecretChars getSecretChars() { return new com.tridium.nre.security.SecretChars(value.toCharArray(), false); }

  public String encodeToString()
  {
    return value.isEmpty() ? "" : encoding + ":" + Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
  }

  public BObject decodeFromString(String s)
  {
    int c = s.indexOf(':');
    if (c < 0) return make(s);
    return new BPassword(new String(Base64.getDecoder().decode(s.substring(c + 1)), StandardCharsets.UTF_8), s.substring(0, c));
  }

  public String toString() { return value.isEmpty() ? "" : "********"; }
  public Type getType() { return TYPE; }

  private final String value;
  private final String encoding;

  public static final BPassword DEFAULT = new BPassword("", "none");
  public static final Type TYPE = Sys.loadType(BPassword.class);
}

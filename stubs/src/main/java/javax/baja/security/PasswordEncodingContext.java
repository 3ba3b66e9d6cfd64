// Stand-in for the host framework's context that picks how a password is encoded (the keyring here).
package javax.baja.security;

public class PasswordEncodingContext
  implements AutoCloseable
{
  public static PasswordEncodingContext makeKeyring() { return new PasswordEncodingContext("keyring"); }

  private PasswordEncodingContext(String encoding) { this.encoding = encoding; }

  public String getEncoding() { return encoding; }

  public void close() {}

  private final String encoding;
}

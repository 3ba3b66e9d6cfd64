// Stand-in for the host framework's request to log in again as another user.
package javax.baja.security;

public class ChangeUserAuthenticationException
  extends Exception
{
  public ChangeUserAuthenticationException(String realmName) { super(realmName); this.realmName = realmName; }

  /** The realm to log in to. */
  public Realm getAuthenticationRealm() { return () -> realmName; }

  public interface Realm { String getAuthenticationRealmName(); }

  private final String realmName;
}

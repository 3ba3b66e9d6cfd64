// Stand-in for the host framework's station user: a named component with permissions.
package javax.baja.user;

import javax.baja.security.BPermissions;
import javax.baja.security.PermissionException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUser
  extends BComponent
{
  public static final Property fullName = newProperty(0, "", null);
  public static final Property email = newProperty(0, "", null);
  public static final Property enabled = newProperty(0, true, null);
  public static final Property permissions = newProperty(0, BPermissions.DEFAULT, null);

  public String getFullName() { return getString(fullName); }
  public void setFullName(String v) { setString(fullName, v, null); }
  public String getEmail() { return getString(email); }
  public void setEmail(String v) { setString(email, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public String getUsername() { return getName(); }

  /** The user's own nav file: none is assigned on this host. */
  public javax.baja.naming.BOrd getNavFile() { return javax.baja.naming.BOrd.NULL; }

  public BPermissions getPermissions() { return (BPermissions)get(permissions); }
  public void setPermissions(BPermissions v) { set(permissions, v, null); }

  /**
   * The target is ignored in this stub, so every object gets the user's one set of permissions,
   * unlike Niagara, which works out the permissions from the categories of the given object.
   */
  public BPermissions getPermissionsFor(Object target) { return getPermissions(); }

  public void check(BObject target, BPermissions required)
  {
    if (!getPermissionsFor(target).includes(required))
      throw new PermissionException(getUsername() + " lacks " + required + " on " + target);
  }

  /** The name of the user's authentication scheme (a dynamic "authenticationSchemeName" slot here), or "". */
  public String getAuthenticationSchemeName() { Object v = get("authenticationSchemeName"); return v == null ? "" : v.toString(); }

  /** The user's authenticator (a dynamic "authenticator" slot here), or null. */
  public javax.baja.authn.BAbstractAuthenticator getAuthenticator()
  {
    Object v = get("authenticator");
    return v instanceof javax.baja.authn.BAbstractAuthenticator ? (javax.baja.authn.BAbstractAuthenticator)v : null;
  }

  /** The station's scheme of that name, or null. */
  public javax.baja.authn.BAuthenticationScheme getAuthenticationScheme()
  {
    return Sys.getStation() == null ? null : findScheme(Sys.getStation(), getAuthenticationSchemeName());
  }

  private static javax.baja.authn.BAuthenticationScheme findScheme(BComponent c, String name)
  {
    if (c instanceof javax.baja.authn.BAuthenticationScheme && name.equals(c.getName())) return (javax.baja.authn.BAuthenticationScheme)c;
    for (BComponent kid : c.getChildComponents())
    {
      javax.baja.authn.BAuthenticationScheme s = findScheme(kid, name);
      if (s != null) return s;
    }
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);
}

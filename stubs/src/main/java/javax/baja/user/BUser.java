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

  public BPermissions getPermissions() { return (BPermissions)get(permissions); }
  public void setPermissions(BPermissions v) { set(permissions, v, null); }

  public BPermissions getPermissionsFor(Object target) { return getPermissions(); }

  public void check(BObject target, BPermissions required)
  {
    if (!getPermissionsFor(target).includes(required))
      throw new PermissionException(getUsername() + " lacks " + required + " on " + target);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);
}

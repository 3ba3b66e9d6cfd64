package com.tridium.hsm.provider;

import java.security.BasicPermission;
import java.security.Permission;

/**
 * Permission for HSM signing functionality.
 */
public class HsmSigningPermission extends BasicPermission
{

  private static final long serialVersionUID = 7651340385409124013L;

  public HsmSigningPermission(String name)
  {
    super(name);
  }

  public HsmSigningPermission(String name, String actions)
  {
    super(name, actions);
  }

  /**
   * Returns whether or not the supplied permission is implied by the current instance of the
   * permission object.
   *
   * @param permission The permission to check against the current instance.
   * @return Whether or not the supplied permission is implied by the current instance of the
   * permission object.
   */
  @Override
  public boolean implies(final Permission permission)
  {
    // Only permissions of exactly the same class match; a name of "*" implies every name,
    // otherwise names must be equal, with no prefix wildcards such as "a.*".
    return (permission != null && permission.getClass() == getClass() && ("*".equals(getName()) ||
      permission.getName().equals(getName())));
  }
}

// Stand-in for the host framework's workbench store of saved logins.
package com.tridium.workbench.auth;

public final class AuthUtil
{
  /** Forget the login saved for the realm: none is saved here. */
  public static void removeSavedUser(String realmName) {}
}

// Stand-in for the host runtime's named permission checked by the security manager.
package com.tridium.nre.security;

import java.security.BasicPermission;

public class NiagaraBasicPermission
  extends BasicPermission
{
  public NiagaraBasicPermission(String name) { super(name); }
}

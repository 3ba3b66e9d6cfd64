// Stand-in for the host runtime's java.security policy (no security manager runs here, so it grants nothing itself).
package com.tridium.nre.security.policy;

import java.security.Policy;

@SuppressWarnings("removal")
public class NiagaraPolicy
  extends Policy
{
}

// Stand-in for the host framework's hardware security module manager.
package javax.baja.nre.security;

import java.security.Security;

public class HsmManager
{
  /** The security property that names the HSM engine class. */
  public static final String HSM_ENGINE_SECURITY_KEY = "niagara.hsm.engine";

  /** True where the JVM's security properties name an HSM engine (an empty name names none). */
  public boolean hasHsmEngine() { String e = Security.getProperty(HSM_ENGINE_SECURITY_KEY); return e != null && !e.isEmpty(); }
}

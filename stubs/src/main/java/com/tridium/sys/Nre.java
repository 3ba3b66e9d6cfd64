// Stand-in for the host runtime's boot facts: the install home is the system property "niagara.home", else the station's parent folder.
package com.tridium.sys;

import java.io.File;

import javax.baja.sys.Sys;

public final class Nre
{
  public static File getNiagaraHome() { String h = System.getProperty("niagara.home"); return h != null ? new File(h) : Sys.getBajaHome(); }

  /** The model of this host: the system property "niagara.host.model", else "Workstation". */
  public static ServiceManager getServiceManager() { return SERVICES; }
  private static final ServiceManager SERVICES = new ServiceManager();

  public static String getHostModel() { return System.getProperty("niagara.host.model", "Workstation"); }

  /** The runtime's hardware security module manager. */
  public static javax.baja.nre.security.HsmManager getHsmManager() { return HSM; }

  private static final javax.baja.nre.security.HsmManager HSM = new javax.baja.nre.security.HsmManager();

  /** How this runtime was booted. */
  public static final BootEnv bootEnv = new BootEnv();

  public static final class BootEnv
  {
    /** Whether the runtime runs on behalf of a remote host: the stand-in runs the station in this process. */
    public boolean isRemote() { return false; }
  }

  /** The modules of this runtime, with their class loaders. */
  public static com.tridium.sys.module.ModuleManager getModuleManager() { return MODULES; }
  private static final com.tridium.sys.module.ModuleManager MODULES = new com.tridium.sys.module.ModuleManager();

  /** Where audit events go: none until a service sets one. */
  public static javax.baja.security.Auditor auditor;

  private Nre() {}
}

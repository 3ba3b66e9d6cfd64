// Stand-in for the host runtime's boot facts: the install home is the system property "niagara.home", else the station's parent folder.
package com.tridium.sys;

import java.io.File;

import javax.baja.sys.Sys;

public final class Nre
{
  public static File getNiagaraHome() { String h = System.getProperty("niagara.home"); return h != null ? new File(h) : Sys.getBajaHome(); }

  /** The model of this host: the system property "niagara.host.model", else "Workstation". */
  public static String getHostModel() { return System.getProperty("niagara.host.model", "Workstation"); }

  private Nre() {}
}

// Stand-in for the host framework's installer view of a platform reached through its daemon.
package com.tridium.install;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDaemonPlatform
  extends BComponent
{
  /** A platform whose daemon reported the host id. */
  public BDaemonPlatform(String hostId) { this.hostId = hostId; }

  public BDaemonPlatform() {}

  /** The platform's host id, as its daemon reported it. */
  public String getHostId() { return hostId; }

  private String hostId;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDaemonPlatform.class);
}

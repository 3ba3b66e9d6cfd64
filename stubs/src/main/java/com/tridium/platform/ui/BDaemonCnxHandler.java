// Stand-in for the host framework's workbench connection handler to a platform daemon by host and port.
package com.tridium.platform.ui;

import com.tridium.workbench.auth.BHostCnxHandler;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDaemonCnxHandler
  extends BHostCnxHandler
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDaemonCnxHandler.class);
}

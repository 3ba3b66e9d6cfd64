// Stand-in for the host framework's workbench connection handler to a station's fox port.
package com.tridium.workbench.nav;

import com.tridium.workbench.auth.BHostCnxHandler;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFoxCnxHandler
  extends BHostCnxHandler
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxCnxHandler.class);
}

// Stand-in for the host's driver-toolkit module: its JavaScript build.
package com.tridium.ndriver.ux;

import javax.baja.driver.ux.BDriverJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public final class BNDriverJsBuild
  extends BJsBuild
{
  private BNDriverJsBuild() { super("ndriver", BOrd.make("module://ndriver/rc/ndriver.built.min.js"), BDriverJsBuild.TYPE); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNDriverJsBuild.class);
  public static final BNDriverJsBuild INSTANCE = new BNDriverJsBuild();
}

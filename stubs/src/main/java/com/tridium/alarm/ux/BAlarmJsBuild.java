// Stand-in for the host's alarm module: its JavaScript build.
package com.tridium.alarm.ux;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

public final class BAlarmJsBuild
  extends BJsBuild
{
  private BAlarmJsBuild() { super("alarm", BOrd.make("module://alarm/rc/alarm.built.min.js")); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmJsBuild.class);
  public static final BAlarmJsBuild INSTANCE = new BAlarmJsBuild();
}

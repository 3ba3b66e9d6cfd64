// Stand-in for the host's station-to-station driver: a remote station's file imports.
package com.tridium.nd.file;

import javax.baja.driver.BDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraFileDeviceExt
  extends BDeviceExt
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraFileDeviceExt.class);
}

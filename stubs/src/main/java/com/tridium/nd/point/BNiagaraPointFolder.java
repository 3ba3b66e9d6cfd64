// Stand-in for the host's station-to-station driver: a folder of a remote station's proxy points.
package com.tridium.nd.point;

import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraPointFolder
  extends BPointFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraPointFolder.class);
}

// Stand-in for the host's station-to-station driver: a remote edge station of the lighter kind.
package com.tridium.nd;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraEdgeLiteStation
  extends BNiagaraStation
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraEdgeLiteStation.class);
}

// Stand-in for the host's station-to-station driver: the interface of an extension of a remote station.
package com.tridium.nd;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINiagaraDeviceExt
  extends BInterface
{
  Type TYPE = Sys.loadType(BINiagaraDeviceExt.class);
}

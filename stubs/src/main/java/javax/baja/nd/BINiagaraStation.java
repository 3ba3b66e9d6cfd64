// Stand-in for the host's station-to-station driver: the interface of a remote station.
package javax.baja.nd;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINiagaraStation
  extends BInterface
{
  String getStationName();

  Type TYPE = Sys.loadType(BINiagaraStation.class);
}

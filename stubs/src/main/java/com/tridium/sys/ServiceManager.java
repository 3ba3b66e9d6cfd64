// Stand-in for the host framework's service manager: finds the station's services by type spec.
package com.tridium.sys;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;

public final class ServiceManager
{
  /** The first service of the type ("module:Name"); ServiceNotFoundException if the station has none. */
  public BComponent getService(String typeSpec)
  {
    BComponent[] all = getServices(typeSpec);
    return all[0];
  }

  public BComponent[] getServices(String typeSpec)
  {
    List<BComponent> list = new ArrayList<>();
    if (Sys.getStation() != null) collect(Sys.getStation(), typeSpec, list);
    if (list.isEmpty()) throw new ServiceNotFoundException(typeSpec);
    return list.toArray(new BComponent[0]);
  }

  private static void collect(BComponent c, String spec, List<BComponent> list)
  {
    if (c instanceof BIService && c.getType().toString().equals(spec)) list.add(c);
    for (BComponent kid : c.getChildComponents()) collect(kid, spec, list);
  }
}

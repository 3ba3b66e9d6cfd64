// Stand-in for the host framework's container of the stations reachable through one remote station (the records it reported).
package com.tridium.nd.sysdef;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.util.ComponentTreeCursor;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BReachableStations
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }

  public boolean isDisabled() { return !getEnabled(); }

  /** The remote station these records came from. */
  public BNiagaraStation getNiagaraStation()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BNiagaraStation) return (BNiagaraStation)p;
    return null;
  }

  /** The records of the reachable stations of the network, by station name: only the named ones when names are given. */
  public static Map<String, List<BReachableStationInfo>> findAllReachableStations(BComponent base, boolean enabledOnly, boolean sorted,
    boolean includeDisabledStations, Version minVersion, Object filter, Object cx, String[] names)
  {
    return findAllReachableStations(base, enabledOnly, sorted, includeDisabledStations, filter, names);
  }

  public static Map<String, List<BReachableStationInfo>> findAllReachableStations(BComponent base, boolean enabledOnly, boolean sorted,
    boolean includeDisabledStations, Object filter, String[] names)
  {
    Map<String, List<BReachableStationInfo>> map = new LinkedHashMap<>();
    BComponent network = Sys.lookupService(BNiagaraNetwork.TYPE);
    if (network == null) return map;
    List<String> wanted = names == null ? List.of() : List.of(names);
    ComponentTreeCursor c = new ComponentTreeCursor(network, null);
    while (c.next(BReachableStationInfo.class))
    {
      BReachableStationInfo info = (BReachableStationInfo)c.get();
      BReachableStations container = info.getReachableStationsContainer();
      if (container == null) continue;
      if (enabledOnly && (container.isDisabled() || !info.getRouteEnabled())) continue;
      BNiagaraStation station = container.getNiagaraStation();
      if (!includeDisabledStations && station != null && station.isDisabled()) continue;
      if (!wanted.isEmpty() && !wanted.contains(info.getStationName())) continue;
      map.computeIfAbsent(info.getStationName(), k -> new ArrayList<>()).add(info);
    }
    return map;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReachableStations.class);
}

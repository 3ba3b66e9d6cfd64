// Stand-in for the host's station-to-station driver helpers: a route to a station as the names along it.
package com.tridium.nd.util;

public final class NiagaraDriverUtil
{
  /** The station names of a slash-separated route, the first dropped when asked. */
  public static String[] parseRouteToStation(String route, boolean dropFirst)
  {
    String[] names = route == null || route.isEmpty() ? new String[0] : route.split("/");
    return dropFirst && names.length > 0 ? java.util.Arrays.copyOfRange(names, 1, names.length) : names;
  }
}

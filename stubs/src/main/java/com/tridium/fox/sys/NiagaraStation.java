// Stand-in for the host framework's station-to-station (fox) view of a remote station.
package com.tridium.fox.sys;

public interface NiagaraStation
{
  String getStationName();
}

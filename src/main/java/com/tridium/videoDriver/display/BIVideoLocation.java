/*
 * Marker type with no methods; components that implement it count as locations that group
 * displays.
 */
package com.tridium.videoDriver.display;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIVideoLocation: A location that groups displays.
 */
@NiagaraType
public interface BIVideoLocation extends BInterface
{
  /**
   * Loaded from the class, so type checks can find locations.
   */
  Type TYPE = Sys.loadType(BIVideoLocation.class);
}

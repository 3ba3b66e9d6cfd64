package com.tridium.exporttags.util;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * What a station tells of itself when it joins (its host and the facts it adds as properties):
 * category filters match on these properties, by name.
 */
public class BStationInformation
  extends BComponent
{
  /** The ord of the station's host. */
  public static final Property hostOrd = newProperty(0, BOrd.NULL, null);
  /**
   * Gives BOrd.NULL, the property's default, until the station's host ord is set.
   */
  public BOrd getHostOrd() { return (BOrd)get(hostOrd); }
  public void setHostOrd(BOrd v) { set(hostOrd, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStationInformation.class);
}

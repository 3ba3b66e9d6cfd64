/*
 * Holds one device learn result in two properties. The two-argument constructor sets both at once,
 * while the no-argument constructor keeps the defaults: an empty name and unit 0.
 */
package com.tridium.aaphp.datatypes;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A unit that answered a device learn: its name and unit number address.
 */
@NiagaraType
public class BAaPhpLearnDeviceEntry
  extends BComponent
{
  public static final Property deviceName = newProperty(0, "", null);
  public String getDeviceName() { return getString(deviceName); }
  public void setDeviceName(String v) { setString(deviceName, v, null); }

  /**
   * BAaPhpNetwork.translateAddress returns an address unchanged, so a unit number found here works
   * directly as a device address.
   */
  public static final Property unitNumberAddress = newProperty(0, 0, null);
  public int getUnitNumberAddress() { return getInt(unitNumberAddress); }
  public void setUnitNumberAddress(int v) { setInt(unitNumberAddress, v, null); }

  public BAaPhpLearnDeviceEntry() {}

  public BAaPhpLearnDeviceEntry(String name, int unit)
  {
    setDeviceName(name);
    setUnitNumberAddress(unit);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpLearnDeviceEntry.class);
}

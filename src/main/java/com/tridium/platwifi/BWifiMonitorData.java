package com.tridium.platwifi;

import com.tridium.platwifi.status.BWifiSwitchEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
   @NiagaraProperty(
         name = "wifiEnabled",
         type = "boolean",
         defaultValue = "false",
         flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
         name = "wifiSwitchPosition",
         type = "BWifiSwitchEnum",
         defaultValue = "BWifiSwitchEnum.off",
         flags = Flags.READONLY | Flags.TRANSIENT
   ),
   @NiagaraProperty(
         name = "wifimonState",
         type = "String",
         defaultValue = "Unknown",
         flags = Flags.READONLY | Flags.TRANSIENT
   )
})
public class BWifiMonitorData extends BComponent {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


////////////////////////////////////////////////////////////////
// Property "wifiEnabled"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code wifiEnabled} property.
   * @see com.tridium.platwifi.BWifiMonitorData#getWifiEnabled
   * @see com.tridium.platwifi.BWifiMonitorData#setWifiEnabled
   */
  @Generated
  public static final Property wifiEnabled = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);

  /**
   * Get the {@code wifiEnabled} property.
   * @see com.tridium.platwifi.BWifiMonitorData#wifiEnabled
   */
  @Generated
  public boolean getWifiEnabled() { return getBoolean(wifiEnabled); }

  /**
   * Set the {@code wifiEnabled} property.
   * @see com.tridium.platwifi.BWifiMonitorData#wifiEnabled
   */
  @Generated
  public void setWifiEnabled(boolean v) { setBoolean(wifiEnabled, v, null); }

////////////////////////////////////////////////////////////////
// Property "wifiSwitchPosition"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code wifiSwitchPosition} property.
   * @see com.tridium.platwifi.BWifiMonitorData#getWifiSwitchPosition
   * @see com.tridium.platwifi.BWifiMonitorData#setWifiSwitchPosition
   */
  @Generated
  public static final Property wifiSwitchPosition = newProperty(Flags.READONLY | Flags.TRANSIENT, BWifiSwitchEnum.off, null);

  /**
   * Get the {@code wifiSwitchPosition} property.
   * @see com.tridium.platwifi.BWifiMonitorData#wifiSwitchPosition
   */
  @Generated
  public BWifiSwitchEnum getWifiSwitchPosition() { return (BWifiSwitchEnum)get(wifiSwitchPosition); }

  /**
   * Set the {@code wifiSwitchPosition} property.
   * @see com.tridium.platwifi.BWifiMonitorData#wifiSwitchPosition
   */
  @Generated
  public void setWifiSwitchPosition(BWifiSwitchEnum v) { set(wifiSwitchPosition, v, null); }

////////////////////////////////////////////////////////////////
// Property "wifimonState"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code wifimonState} property.
   * @see com.tridium.platwifi.BWifiMonitorData#getWifimonState
   * @see com.tridium.platwifi.BWifiMonitorData#setWifimonState
   */
  @Generated
  public static final Property wifimonState = newProperty(Flags.READONLY | Flags.TRANSIENT, "Unknown", null);

  /**
   * Get the {@code wifimonState} property.
   * @see com.tridium.platwifi.BWifiMonitorData#wifimonState
   */
  @Generated
  public String getWifimonState() { return getString(wifimonState); }

  /**
   * Set the {@code wifimonState} property.
   * @see com.tridium.platwifi.BWifiMonitorData#wifimonState
   */
  @Generated
  public void setWifimonState(String v) { setString(wifimonState, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BWifiMonitorData.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
}

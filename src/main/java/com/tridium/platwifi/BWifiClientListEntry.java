package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class represents one entry in a list of wifi clients:
 * the client's mac address and how long it has been connected.
 */
@NiagaraType
@NiagaraProperties
({
   @NiagaraProperty(
         name = "mac",
         type = "String",
         defaultValue = "",
         flags = Flags.READONLY
   ),
   @NiagaraProperty(
         name = "time",
         type = "String",
         defaultValue = "String.valueOf(0)",
         flags = Flags.READONLY
   )
})

public class BWifiClientListEntry extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "mac"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code mac} property.
   * @see com.tridium.platwifi.BWifiClientListEntry#getMac
   * @see com.tridium.platwifi.BWifiClientListEntry#setMac
   */
  @Generated
  public static final Property mac = newProperty(Flags.READONLY, "", null);
  
  /**
   * Get the {@code mac} property.
   * @see com.tridium.platwifi.BWifiClientListEntry#mac
   */
  @Generated
  public String getMac() { return getString(mac); }
  
  /**
   * Set the {@code mac} property.
   * @see com.tridium.platwifi.BWifiClientListEntry#mac
   */
  @Generated
  public void setMac(String v) { setString(mac, v, null); }

////////////////////////////////////////////////////////////////
// Property "time"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code time} property.
   * @see com.tridium.platwifi.BWifiClientListEntry#getTime
   * @see com.tridium.platwifi.BWifiClientListEntry#setTime
   */
  @Generated
  public static final Property time = newProperty(Flags.READONLY, String.valueOf(0), null);
  
  /**
   * Get the {@code time} property.
   * @see com.tridium.platwifi.BWifiClientListEntry#time
   */
  @Generated
  public String getTime() { return getString(time); }
  
  /**
   * Set the {@code time} property.
   * @see com.tridium.platwifi.BWifiClientListEntry#time
   */
  @Generated
  public void setTime(String v) { setString(time, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BWifiClientListEntry.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
   
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////
      
  public BWifiClientListEntry()
  {
      setMac("");
      setTime("0");
  }
  
  public BWifiClientListEntry(String mac,String time)
  {
      setMac(mac);
      setTime(time);
  }
  
  /**
   * Return a formatted debug string.
   * @return Debug string representation of this AX component.
   */
  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder("  BWifiClientListEntry:");
    sb.append(getMac()).append(" - connected for ").append(getTime()).append(" secs");
    return sb.toString();
  }   
   
}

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

@NiagaraType
@NiagaraProperties
({
   @NiagaraProperty(
         name = "mac",
         type = "String",
         defaultValue = "",
         flags = Flags.READONLY
   )
})
public class BWifiMacAddress extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "mac"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code mac} property.
   * @see com.tridium.platwifi.BWifiMacAddress#getMac
   * @see com.tridium.platwifi.BWifiMacAddress#setMac
   */
  @Generated
  public static final Property mac = newProperty(Flags.READONLY, "", null);

  /**
   * Get the {@code mac} property.
   * @see com.tridium.platwifi.BWifiMacAddress#mac
   */
  @Generated
  public String getMac() { return getString(mac); }

  /**
   * Set the {@code mac} property.
   * @see com.tridium.platwifi.BWifiMacAddress#mac
   */
  @Generated
  public void setMac(String v) { setString(mac, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BWifiMacAddress.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
     
  public BWifiMacAddress()
  {
      setMac("");
  }
  
  public BWifiMacAddress(String mac)
  {
      setMac(mac);
  }
  
  /**
   * Return a formatted debug string.
   * @return Debug string representation of this AX component.
   */
  public String toDebugString()
  {
    StringBuilder sb = new StringBuilder("  BWifiMacAddress:");
    sb.append(getMac());
    return sb.toString();
  }     
}

package com.tridium.platwifi;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
({
   @NiagaraProperty(
         name = "adapter",
         type = "String",
         defaultValue = "Enter an adapter",
         flags = 0
   ),
   @NiagaraProperty(
         name = "wifiNetwork",
         type = "BWifiNetwork",
         defaultValue = "new BWifiNetwork()",
         flags = 0
   )
})
public class BWifiCommandArgs extends BComponent {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "adapter"
  ////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the {@code adapter} property.
   * @see com.tridium.platwifi.BWifiCommandArgs#getAdapter
   * @see com.tridium.platwifi.BWifiCommandArgs#setAdapter
   */
  @Generated
  public static final Property adapter = newProperty(0, "Enter an adapter", null);
    
  /**
   * Get the {@code adapter} property.
   * @see com.tridium.platwifi.BWifiCommandArgs#adapter
   */
  @Generated
  public String getAdapter() { return getString(adapter); }
    
  /**
   * Set the {@code adapter} property.
   * @see com.tridium.platwifi.BWifiCommandArgs#adapter
   */
  @Generated
  public void setAdapter(String v) { setString(adapter, v, null); }

  ////////////////////////////////////////////////////////////////
  // Property "wifiNetwork"
  ////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the {@code wifiNetwork} property.
   * @see com.tridium.platwifi.BWifiCommandArgs#getWifiNetwork
   * @see com.tridium.platwifi.BWifiCommandArgs#setWifiNetwork
   */
  @Generated
  public static final Property wifiNetwork = newProperty(0, new BWifiNetwork(), null);
    
  /**
   * Get the {@code wifiNetwork} property.
   * @see com.tridium.platwifi.BWifiCommandArgs#wifiNetwork
   */
  @Generated
  public BWifiNetwork getWifiNetwork() { return (BWifiNetwork)get(wifiNetwork); }
    
  /**
   * Set the {@code wifiNetwork} property.
   * @see com.tridium.platwifi.BWifiCommandArgs#wifiNetwork
   */
  @Generated
  public void setWifiNetwork(BWifiNetwork v) { set(wifiNetwork, v, null); }

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
    
  @Override
  @Generated
  public Type getType() { return TYPE; }
    
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BWifiCommandArgs.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/  
   
  /**
   * Default constructor.
   */
  public BWifiCommandArgs()
  {
    setWifiNetwork(new BWifiNetwork());
    setAdapter("Enter an adapter");    
  }
  /**
   * Constructor
   * @param adapter adapter name
   * @param wifiNetwork network to copy; a new BWifiNetwork is used when null
   */
  public BWifiCommandArgs(String adapter,BWifiNetwork wifiNetwork)      
  {
    if (wifiNetwork != null)
    {
      setWifiNetwork((BWifiNetwork)wifiNetwork.newCopy(true));
    }
    else
    {
      setWifiNetwork(new BWifiNetwork());
    }
    setAdapter(adapter);    
  }
 
}

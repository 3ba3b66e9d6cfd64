package com.tridium.ddfIp.comm;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDdfIpAdapter represents a local host network adapter on which communications may occur.
 *
 */

@NiagaraType
@NiagaraProperties
(
    {
        @NiagaraProperty
        (
            name = "adapterId",
            type = "String",
            defaultValue = ""
        )
        ,
        @NiagaraProperty
        (
            name = "description",
            type = "String",
            defaultValue = ""
        )
        ,
        @NiagaraProperty
        (
            name = "ipAddress",
            type = "String",
            defaultValue = ""
        )
    }
)
public class BDdfIpAdapter extends BStruct
{

/*-
 class BDdfIpAdapter
 properties
 {
   adapterId: BString
     default: BString.make("")
   description: BString
     default: BString.make("")
   ipAddress: BString
     default: BString.make("")
 }
 -*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "adapterId"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code adapterId} property.
   * @see #getAdapterId
   * @see #setAdapterId
   */
  @Generated
  public static final Property adapterId = newProperty(0, "",null);
  
  /**
   * Get the {@code adapterId} property.
   * @see #adapterId
   */
  @Generated
  public String getAdapterId() { return getString(adapterId); }
  
  /**
   * Set the {@code adapterId} property.
   * @see #adapterId
   */
  @Generated
  public void setAdapterId(String v) { setString(adapterId, v, null); }

////////////////////////////////////////////////////////////////
// Property "description"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code description} property.
   * @see #getDescription
   * @see #setDescription
   */
  @Generated
  public static final Property description = newProperty(0, "",null);
  
  /**
   * Get the {@code description} property.
   * @see #description
   */
  @Generated
  public String getDescription() { return getString(description); }
  
  /**
   * Set the {@code description} property.
   * @see #description
   */
  @Generated
  public void setDescription(String v) { setString(description, v, null); }

////////////////////////////////////////////////////////////////
// Property "ipAddress"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code ipAddress} property.
   * @see #getIpAddress
   * @see #setIpAddress
   */
  @Generated
  public static final Property ipAddress = newProperty(0, "",null);
  
  /**
   * Get the {@code ipAddress} property.
   * @see #ipAddress
   */
  @Generated
  public String getIpAddress() { return getString(ipAddress); }
  
  /**
   * Set the {@code ipAddress} property.
   * @see #ipAddress
   */
  @Generated
  public void setIpAddress(String v) { setString(ipAddress, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  
  /**
   * The instance {@code Type}.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfIpAdapter.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public BDdfIpAdapter() { }
  
  public BDdfIpAdapter (String adapterId, String description, String ipAddress)
  {
    setAdapterId(adapterId);
    setDescription(description);
    setIpAddress(ipAddress);
  }

  public static BDdfIpAdapter makeDefaultLocalHost() 
  {
    return new BDdfIpAdapter(DEFAULT_ADAPTER_ID, DEFAULT_IP_ADDR, DEFAULT_DESCRIPTION);
  }
  
  public boolean isDefaultLocalHost() 
  {
    if ( 
         (getAdapterId().equals(DEFAULT_ADAPTER_ID)) && 
         (getDescription().equals(DEFAULT_DESCRIPTION)) && 
         (getIpAddress().equals(DEFAULT_IP_ADDR))
       ) return true;
    else 
      return false;
  }
  
  /**
   * Turns this into a description only adapter.
   * @param description the adapter description to keep
   */
  public void becomeDescriptionOnlyAdapter(String description) 
  {
    setDescription(description);
    setAdapterId(DEFAULT_ADAPTER_ID);
    setIpAddress(DEFAULT_IP_ADDR);
  }
  
  public boolean isDescriptionOnlyAdapter() 
  {
    if ( 
         (!getDescription().equals(DEFAULT_DESCRIPTION)) && 
         (getAdapterId().equals(DEFAULT_ADAPTER_ID))
       ) return true;
    else 
      return false;
  }
  
  public void becomeDefaultLocalHostAdapter() 
  {
    setDescription(DEFAULT_DESCRIPTION);
    setAdapterId(DEFAULT_ADAPTER_ID);
    setIpAddress(DEFAULT_IP_ADDR);
  }
  
  /**
   * Returns InetAddress based on this instance's members, whether it has an IP address, is a description only, or is the default local host.
   * @return InetAddress
   * @throws UnknownHostException
   */
  public InetAddress getInetAddress() throws UnknownHostException
  {
    if (isDefaultLocalHost())
    {
      return Sys.getLocalHost(null);
    }
    else if (isDescriptionOnlyAdapter())
    {
      throw new UnknownHostException("Unrecognized network interface: " + getDescription());
    }
    else
    {
      return InetAddress.getByName(getIpAddress());
    }
  }

  public static final String DEFAULT_ADAPTER_ID  = "[***DEFAULT***]";
  public static final String DEFAULT_IP_ADDR     = "[***DEFAULT***]";
  public static final String DEFAULT_DESCRIPTION = "[***DEFAULT***]";

}

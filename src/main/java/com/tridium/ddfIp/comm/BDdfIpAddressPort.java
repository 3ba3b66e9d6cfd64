package com.tridium.ddfIp.comm;

import com.tridium.ddf.IDdfFacetConst;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDdfIpAddressPort is a base struct consisting of the properties IP Address and IP Port.
 *
 */

@NiagaraType
@NiagaraProperties
(
    {
        @NiagaraProperty
        (
            name = "ipAddress",
            type = "String",
            defaultValue = "###.###.###.###",
            facets = @Facet("MGR_INCLUDE")
        )
        ,
        @NiagaraProperty
        (
            name = "ipPort",
            type = "int",
            defaultValue = "-1",
            facets = @Facet("MGR_INCLUDE")
        )
    }
)
public class BDdfIpAddressPort extends BStruct implements IDdfFacetConst
{

/*-
 class BDdfIpAddressPort
 properties
 {
   ipAddress: BString
     default: new BString("###.###.###.###")
     flags:        MGR_INCLUDE
   ipPort: int
     default: -1
     flags:        MGR_INCLUDE
 }
 -*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "ipAddress"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code ipAddress} property.
   * @see #getIpAddress
   * @see #setIpAddress
   */
  @Generated
  public static final Property ipAddress = newProperty(0, "###.###.###.###",MGR_INCLUDE);
  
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
// Property "ipPort"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code ipPort} property.
   * @see #getIpPort
   * @see #setIpPort
   */
  @Generated
  public static final Property ipPort = newProperty(0, -1,MGR_INCLUDE);
  
  /**
   * Get the {@code ipPort} property.
   * @see #ipPort
   */
  @Generated
  public int getIpPort() { return getInt(ipPort); }
  
  /**
   * Set the {@code ipPort} property.
   * @see #ipPort
   */
  @Generated
  public void setIpPort(int v) { setInt(ipPort, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  
  /**
   * The instance {@code Type}.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfIpAddressPort.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public BDdfIpAddressPort(String address, int port)
  {
    setIpAddress(address);
    setIpPort(port);
  }

  public BDdfIpAddressPort(int port, String address)
  {
    this(address, port);
  }
  
  public BDdfIpAddressPort() {}
  
  public BDdfIpAddressPort(int port)
  {
    setIpPort(port);
  }
  
  public BDdfIpAddressPort (String address)
  {
    setIpAddress(address);
  }
  
  public synchronized boolean equivalent(Object obj)
  {
    if (obj == null) return false;
    if (obj.getClass() != this.getClass()) return false;
    
    BDdfIpAddressPort otherAddr = (BDdfIpAddressPort) obj;
    return ( otherAddr.getIpPort() == this.getIpPort() && 
             otherAddr.getIpAddress().equals(this.getIpAddress())
    );
  }
  
  public InetAddress getInetAddress() throws UnknownHostException
  {
    if ( getIpAddress().equals(BDdfIpAdapter.DEFAULT_IP_ADDR) )
    {
      return Sys.getLocalHost(null);
    }
    else
    {
      return InetAddress.getByName(getIpAddress());
    }

  }


}

package com.tridium.ddfIp.comm;

import com.tridium.ddf.comm.defaultComm.BDdfCommunicator;
import com.tridium.platform.tcpip.BTcpIpAdapterSettings;
import com.tridium.platform.tcpip.BTcpIpHostSettings;
import com.tridium.platform.tcpip.BTcpIpPlatformService;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties
(
    {
        @NiagaraProperty
        (
            name = "networkInterface",
            type = "BDdfIpAdapter",
            defaultValue = "BDdfIpAdapter.makeDefaultLocalHost()",
            facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, \"devIpDriver:DdfIpAdapterEditor\")")
        )
        ,
        @NiagaraProperty
        (
            name = "hostIpAdapters",
            type = "BVector",
            defaultValue = "new BVector()",
            flags = 6
        )
    }
)
@NiagaraAction
(
    name = "refreshHostIpAdapters",
    returnType = "BVector",
    flags = 4
)
public class BDdfIpCommunicator extends BDdfCommunicator
{

/*-
 class BDdfIpCommunicator
 properties
 {
   networkInterface: BDdfIpAdapter
     default: BDdfIpAdapter.makeDefaultLocalHost()
     facets:       [BFacets.make(BFacets.FIELD_EDITOR, "devIpDriver:DdfIpAdapterEditor")]           
   hostIpAdapters: BVector
     default: new BVector()
 }
actions
{
  refreshHostIpAdapters() 
  {
    returnType: BVector
    parameter: BWsAnnotation.NO_PARAMETER
    facets: []
  }
}
 -*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "networkInterface"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code networkInterface} property.
   * @see #getNetworkInterface
   * @see #setNetworkInterface
   */
  @Generated
  public static final Property networkInterface = newProperty(0, BDdfIpAdapter.makeDefaultLocalHost(),BFacets.make(BFacets.FIELD_EDITOR, "devIpDriver:DdfIpAdapterEditor"));
  
  /**
   * Get the {@code networkInterface} property.
   * @see #networkInterface
   */
  @Generated
  public BDdfIpAdapter getNetworkInterface() { return (BDdfIpAdapter)get(networkInterface); }
  
  /**
   * Set the {@code networkInterface} property.
   * @see #networkInterface
   */
  @Generated
  public void setNetworkInterface(BDdfIpAdapter v) { set(networkInterface, v, null); }

////////////////////////////////////////////////////////////////
// Property "hostIpAdapters"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code hostIpAdapters} property.
   * @see #getHostIpAdapters
   * @see #setHostIpAdapters
   */
  @Generated
  public static final Property hostIpAdapters = newProperty(6, new BVector(),null);
  
  /**
   * Get the {@code hostIpAdapters} property.
   * @see #hostIpAdapters
   */
  @Generated
  public BVector getHostIpAdapters() { return (BVector)get(hostIpAdapters); }
  
  /**
   * Set the {@code hostIpAdapters} property.
   * @see #hostIpAdapters
   */
  @Generated
  public void setHostIpAdapters(BVector v) { set(hostIpAdapters, v, null); }

////////////////////////////////////////////////////////////////
// Action "refreshHostIpAdapters"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code refreshHostIpAdapters} action.
   * @see #refreshHostIpAdapters()
   */
  @Generated
  public static final Action refreshHostIpAdapters = newAction(4,null);
  
  /**
   * Invoke the {@code refreshHostIpAdapters} action.
   * @see #refreshHostIpAdapters
   */
  @Generated
  public BVector refreshHostIpAdapters() { return (BVector)invoke(refreshHostIpAdapters, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  
  /**
   * The instance {@code Type}.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BDdfIpCommunicator.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Called to start the Communicator. 
   */
  public final void communicatorStarted() throws Exception 
  {
    super.communicatorStarted();
    try
    {
    refreshHostIpAdapters();
    Clock.schedulePeriodically(this, BRelTime.makeHours(1), refreshHostIpAdapters, null);
    }
    catch(ActionInvokeException aie)
    {
      if (aie.getCause() instanceof ServiceNotFoundException)
      {
        getLog().message("Ddf Ip Communicator running in proxy mode: " + getSlotPath());
      }
      else
        throw new BajaRuntimeException(aie);
    }
    
    ipCommunicatorStarted();
  }
  
  /**
   * Called to stop the Communicator.
   */
  public final void communicatorStopped() throws Exception
  {
    ipCommunicatorStopped();
    super.communicatorStopped();
  }

  /**
   * Hook for subclasses to start the Communicator.
   * Does nothing by default. 
   */
  public void ipCommunicatorStarted() throws Exception
  {
  }
  
  /**
   * Hook for subclasses to stop the Communicator.
   * Does nothing by default. 
   */
  public void ipCommunicatorStopped() throws Exception
  {
  }
  
  /**
   * Rebuilds the BVector of BDdfIpAdapters from the enabled host adapters that have an IP address.
   * @return BVector
   */
  public BVector doRefreshHostIpAdapters() 
  {
    getHostIpAdapters().removeAll();
    
    BTcpIpAdapterSettings[] ethernetAdapters = getHostEthernetAdapters();
    for( int i = 0; i < ethernetAdapters.length; i++ )
    {
      if ( ethernetAdapters[i].getIsAdapterEnabled() && !ethernetAdapters[i].getIpAddress().equals("") )
      {
        getHostIpAdapters().add("adapter?", new BDdfIpAdapter(ethernetAdapters[i].getAdapterId(), ethernetAdapters[i].getDescription(), ethernetAdapters[i].getIpAddress()), 1); 
      }
    }
    return getHostIpAdapters();
  } 
  
  public BDdfIpAdapter[] getHostIpAdaptersArray()
  {
    BVector hostIpAdapters = getHostIpAdapters();
    return (BDdfIpAdapter[])hostIpAdapters.getChildren(BDdfIpAdapter.class);
  }

  /**
   * Returns the network adapter. 
   * If networkInterface is a description only adapter, it is resolved against the host adapters by description.
   * Its IP address is then updated from the host adapter with the same adapter id.
   * Returns a localhost adapter if the platform service is not available.
   * @return BDdfIpAdapter
   */
  public BDdfIpAdapter getNetworkAdapter()
  {
	  try 
	  {
      BDdfIpAdapter networkInterface = getNetworkInterface();
      
      if (networkInterface.isDescriptionOnlyAdapter())
      {
        updateNetworkInterfaceFromDescription(networkInterface);
      }
      updateIpAddress(networkInterface);
	    return networkInterface;
		} 
		catch (ServiceNotFoundException snfe) 
		{
			return localHostAdapter;
		}
  }
  
  /**
   * Copies the host adapter whose description matches into networkInterface.
   * @param networkInterface the adapter to update
   * @return true if a matching host adapter was found
   */
  protected boolean updateNetworkInterfaceFromDescription(BDdfIpAdapter networkInterface)
  {
    boolean adapterFound = false;
    
    // first search for exact match
    BDdfIpAdapter[] hostAdapters = getHostIpAdaptersArray();
    for (int i = 0; i < hostAdapters.length && !adapterFound; i++)
    {
      if ( hostAdapters[i].getDescription().trim().equals(networkInterface.getDescription()) )
      {
        adapterFound = true;
        networkInterface.copyFrom(hostAdapters[i]);
      }
    }
    
    // If the adapter was not found yet, search for a case insensitive match.
    if ( !adapterFound )
    {
      for (int i = 0; i < hostAdapters.length && !adapterFound; i++)
      {
        if ( hostAdapters[i].getDescription().trim().equalsIgnoreCase(networkInterface.getDescription()) )
        {
          adapterFound = true;
          networkInterface.copyFrom(hostAdapters[i]);
        }
      }
    }
    return adapterFound;
  }
  
  /**
   * Sets the IP address of the given interface from the host adapter with the same adapter id.
   * @param givenNetworkInterface the adapter to update
   */
  protected void updateIpAddress(BDdfIpAdapter givenNetworkInterface) 
  {
    BTcpIpAdapterSettings[] networkInterfaces = getHostEthernetAdapters();
    
    for (int i = 0; i < networkInterfaces.length; i++)
    {
      if (networkInterfaces[i].getAdapterId().equals(givenNetworkInterface.getAdapterId()))
      {
        givenNetworkInterface.setIpAddress(networkInterfaces[i].getIpAddress());
        break;
      }
    }
  }
  
  /**
   * Returns an array of BTcpIpAdapterSettings
   * @return BTcpIpAdapterSettings[]
   */
  private BTcpIpAdapterSettings[] getHostEthernetAdapters()
  {
    BTcpIpPlatformService svc = (BTcpIpPlatformService)Sys.getService(BTcpIpPlatformService.TYPE);
    svc.lease();
    svc.checkPropertiesLoaded();
    BTcpIpHostSettings platformTcpSettings = svc.getSettings();
    
    return (BTcpIpAdapterSettings[])platformTcpSettings.getAdapters().getChildren(BTcpIpAdapterSettings.class);
  }

  private static BDdfIpAdapter localHostAdapter = new BDdfIpAdapter("localhost", "localhost", "localhost");

  public final static int MIN_DYNAMIC_PORT       =  49152;
  public final static int MAX_DYNAMIC_PORT       =  65535;

}

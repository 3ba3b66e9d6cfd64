/*
 * Abstract base proxy extension for points that sit under a Nrio16 module. When started, it asks
 * the device for a conflicting point. If it finds one, it disables itself and reports a read
 * failure, and only an enabled ext then subscribes to the network's poll scheduler; stopping
 * unsubscribes again. Its read/write mode follows whether the parent point is writable. configFail
 * and configOk turn a fault flag on and off and drive the read-failure state. isBoolean and isEnum
 * classify the point by the type of its out value.
 */
package com.tridium.nrio.points;

import com.tridium.basicdriver.util.BIBasicPollable;
import com.tridium.nrio.BNrio16Module;
import com.tridium.nrio.BNrioNetwork;
import com.tridium.nrio.messages.NrioMessageConst;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BDefaultProxyConversion;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio16ProxyExt is the base proxy extension for points on a Nrio16 module.
 *
 */
@NiagaraType
@NiagaraProperties
({
  // Overrides the inherited conversion property; it keeps BDefaultProxyConversion.DEFAULT as the
  // value but adds field-editor facets that name the nrio conversion editors.
  @NiagaraProperty(
    name = "conversion",
    type = "BProxyConversion",
    defaultValue = "BDefaultProxyConversion.DEFAULT",
    override = true,
    facets = {
      @Facet(
          name = "BFacets.FIELD_EDITOR",
          value = "\"nrio:NrioProxyConversionFE\""
      ),
      @Facet(
          name = "BFacets.UX_FIELD_EDITOR",
          value = "\"nrio:NrioProxyConversionEditor\""
      )
    }
  ),
  @NiagaraProperty(
    name = "pollFrequency",
    type = "BPollFrequency",
    defaultValue = "BPollFrequency.normal"
  ),
  @NiagaraProperty(
    name = "instance",
    type = "int",
    defaultValue = "0"
  )
})
public abstract class BNrio16ProxyExt 
  extends BProxyExt 
  implements BIBasicPollable, NrioMessageConst 
{

  ////////////////////////////////////////////////////////////////
  // Properties
  ////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////
  // Property "conversion"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ProxyExt#getConversion
   * @see com.tridium.nrio.points.BNrio16ProxyExt#setConversion
   */
  public static final Property conversion = newProperty(0,BDefaultProxyConversion.DEFAULT, 
	    BFacets.make(BFacets.make("fieldEditor", "nrio:NrioProxyConversionFE"), BFacets.make("uxFieldEditor", "nrio:NrioProxyConversionEditor"))
	    );

  //////////////////////////////////////////////////////////////
  // Property "pollFrequency"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ProxyExt#getPollFrequency
   * @see com.tridium.nrio.points.BNrio16ProxyExt#setPollFrequency
   */
  public static final Property pollFrequency = newProperty(0,BPollFrequency.normal,null);
  
  // Returns the poll rate setting for this point, which is normal unless changed.
  public BPollFrequency getPollFrequency() { return (BPollFrequency)get(pollFrequency); }
  
  public void setPollFrequency(BPollFrequency v) { set(pollFrequency,v,null); }

  //////////////////////////////////////////////////////////////
  // Property "instance"
  //////////////////////////////////////////////////////////////

  /**
   * Slot for the property.
   * @see com.tridium.nrio.points.BNrio16ProxyExt#getInstance
   * @see com.tridium.nrio.points.BNrio16ProxyExt#setInstance
   */
  public static final Property instance = newProperty(0,0,null);
  
  // Returns the point's instance number, which is 0 by default.
  public int getInstance() { return getInt(instance); }
  
  public void setInstance(int v) { setInt(instance,v,null); }

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BNrio16ProxyExt.class);

  ////////////////////////////////////////////////////////////////
  // Start/Stop
  ////////////////////////////////////////////////////////////////

  /**
   * @see javax.baja.driver.point.BProxyExt#started()
   */
  public void started() throws Exception
  {
    // Base startup runs first; the conflict check and the subscription below run only when the ext
    // is running.
    super.started();
    if(isRunning())
    {
      // Asks the Nrio16 device whether another point clashes with this point's parent; a non-null
      // result is the clashing point.
      BControlPoint cp = device().checkForProxyExtConflicts(getParentPoint());
      if(cp != null)
      {
        // Disabling here comes before the enabled test below, so a conflicting point is never
        // subscribed. The failure text is the lexicon message followed by a space and the other
        // point's name.
        setEnabled(false);
        readFail(getLexicon().getText("readFail.pointInstanceConflict") + " " + cp.getName());
      }

      // Casts the owning network to BNrioNetwork to reach its poll scheduler.
      BNrioNetwork network = (BNrioNetwork)getNetwork();
      if(getEnabled())
      {
        // Only enabled points are registered with the network's poll scheduler.
        network.getPollScheduler().subscribe(this);
      }
    }
  }

  /**
   * @see javax.baja.driver.point.BProxyExt#stopped()
   */
  public void stopped() throws Exception
  {
    // Unsubscribes only while running, and does so before the base class stops; unlike started(),
    // this path does not check the enabled flag.
    if(isRunning())
    {
      BNrioNetwork network = (BNrioNetwork) getNetwork();
      network.getPollScheduler().unsubscribe(this);
    }
    super.stopped();
  }

  // Returns false; reading is tied to the poll-scheduler subscription made in started(), and the
  // read subscribe callbacks below are empty.
  public boolean requiresPointSubscription() {return false;}

  /**
   * Get the device extension type which points on this network use to store
   * point instance info.
   */
  public Type getDeviceExtType() { return BNrio16Points.TYPE;}
  
  ////////////////////////////////////////////////////////////////
  // Read
  ////////////////////////////////////////////////////////////////

  /**
   * Get the mode of this point.
   */
  public BReadWriteMode getMode() 
  { 
    // Derives the mode from the parent point, e.g. a writable point gives readWrite and a
    // read-only point gives readonly.
    return getParentPoint().isWritablePoint() ? 
        BReadWriteMode.readWrite : 
        BReadWriteMode.readonly; 
  }

  // Does nothing when reads are subscribed; polling comes from the scheduler subscription instead.
  public void readSubscribed(Context cx) throws Exception {}

  public void readUnsubscribed(Context cx) throws Exception {}
  
  // One-byte payloads: 0x01 for active here and 0x00 for inactive below.
  public static final byte ACTIVE_DATA[] =
  {
    (byte)0x01
  };

  public static final byte INACTIVE_DATA[] =
  {
    (byte)0x00
  };

  // Marks a configuration fault and reports it as a read failure with the given cause.
  public void configFail(String cause)
  {
    configFault = true;
    readFail(cause);
  }

  // Clears the fault flag and calls readReset to undo a failed read state.
  public void configOk()
  {
    configFault = false;
    readReset();
  }

  // Casts the owning device to BNrio16Module; started() uses it for the conflict check.
  private BNrio16Module device() { return (BNrio16Module)getDevice(); }
  
  private BNrioNetwork network() { return (BNrioNetwork)((BNrioNetwork)getDevice().getNetwork()); }

  // Returns true when the parent point's out value is a BStatusBoolean.
  public boolean isBoolean() 
  { 
    return (getParentPoint().getOutStatusValue() instanceof BStatusBoolean); 
  }
  
  // Returns true when the parent point's out value is a BStatusEnum.
  public boolean isEnum() 
  { 
    return (getParentPoint().getOutStatusValue() instanceof BStatusEnum); 
  }

  private boolean configFault = true; 
  
}

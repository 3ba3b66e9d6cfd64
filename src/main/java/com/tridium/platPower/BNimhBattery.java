package com.tridium.platPower;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.data.BIDataValue;
import javax.baja.dataRecovery.BIDataRecoveryService;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNimhBattery implements the BBattery interface for the platform 
 * battery (NIMH). 
 */
@NiagaraType
@NiagaraProperties
  ({
    @NiagaraProperty
      (
        name = "state",
        type = "BBatteryState",
        defaultValue = "BBatteryState.unknown",
        flags = 3
      ),
    @NiagaraProperty
      (
        name = "chargeTimeLeft",
        type = "BRelTime",
        defaultValue = "BRelTime.makeMinutes(0)",
        facets = {@Facet("BFacets.make(BFacets.SHOW_SECONDS, BBoolean.TRUE)")},
        flags = 3
      )
  })
public class BNimhBattery 
  extends BBattery
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "state"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code state} property.
   * @see #getState
   * @see #setState
   */
  @Generated
  public static final Property state = newProperty(3, BBatteryState.unknown, null);
  
  /**
   * Get the {@code state} property.
   * @see #state
   */
  @Generated
  public BBatteryState getState() { return (BBatteryState)get(state); }
  
  /**
   * Set the {@code state} property.
   * @see #state
   */
  @Generated
  public void setState(BBatteryState v) { set(state, v, null); }

////////////////////////////////////////////////////////////////
// Property "chargeTimeLeft"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code chargeTimeLeft} property.
   * @see #getChargeTimeLeft
   * @see #setChargeTimeLeft
   */
  @Generated
  public static final Property chargeTimeLeft = newProperty(3, BRelTime.makeMinutes(0), BFacets.make("showSeconds", BBoolean.TRUE));
  
  /**
   * Get the {@code chargeTimeLeft} property.
   * @see #chargeTimeLeft
   */
  @Generated
  public BRelTime getChargeTimeLeft() { return (BRelTime)get(chargeTimeLeft); }
  
  /**
   * Set the {@code chargeTimeLeft} property.
   * @see #chargeTimeLeft
   */
  @Generated
  public void setChargeTimeLeft(BRelTime v) { set(chargeTimeLeft, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNimhBattery.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Lifecycle
  ////////////////////////////////////////////////////////////////

  /**
   * Open POWERD if a battery is present
   */
  public void started()
    throws Exception
  {
    super.started();
    
    if (!isBatteryPresent()) return;

    PowerdQnx.open();
  }

////////////////////////////////////////////////////////////////
//BBattery overrides
////////////////////////////////////////////////////////////////

  /**
   * Return whether the battery is good or not by calling method
   * PowerdQnx.isBatteryGood().
   */
  public boolean isBatteryGood()
  {
    try {
      return PowerdQnx.isBatteryGood();
    } catch (Exception e) {
      log.log(Level.SEVERE, "error checking NiMH battery", e);
    }
    return false;
  }

  /**
   * Return the time of the last test by calling method
   * PowerdQnx.getBatteryTestTime().
   */
  public BAbsTime getTestTime()
  {
    try {
      return BAbsTime.make(PowerdQnx.getBatteryTestTime());
    } catch (Exception e) {
      log.log(Level.SEVERE, "error checking NiMH battery test time", e);
    }
    return BAbsTime.NULL;
  }
  
  /**
   * If the data recovery service (DRS) is enabled and its status ordinal
   * is not 8, the delay is limited to 10 minutes, otherwise to 1 minute.
   */
  public BRelTime validateShutdownDelay(BRelTime delay)
  {
    BRelTime maxDelay = BRelTime.makeMinutes(1);
    try 
    {
      BIDataRecoveryService dataRecoveryService = 
        (BIDataRecoveryService)Sys.getService(BIDataRecoveryService.TYPE);
      if (dataRecoveryService.isEnabled())
      {
        // poll DRS health through its property by name
        BComponent serviceAsComponent = (BComponent)dataRecoveryService;
        Property prop = serviceAsComponent.getProperty("dataRecoveryStatus");
        BFrozenEnum status = (BFrozenEnum)serviceAsComponent.get(prop);
        if ((status != null) && (status.getOrdinal() != 8))
        {
          maxDelay = BRelTime.makeMinutes(10);
        }
      }
    }
    // any failure keeps the 1 minute limit
    catch (Exception e) 
    {}    
    if (delay.getMillis() > maxDelay.getMillis())
    {
      return maxDelay;
    }
    return delay;
  }
  
  /**
   * Refresh the battery status.
   */
  public void refresh()
  {
    setState(PowerdQnx.getBatteryState());
    setChargeTimeLeft(PowerdQnx.getBatteryChargeTime());
  }

  
  // Override doGetShutdownDelayFacets from BBattery
  public BFacets doGetShutdownDelayFacets() 
  { 
    // choose the facets based on the DRS state
    try 
    {
      BIDataRecoveryService dataRecoveryService = 
        (BIDataRecoveryService)Sys.getService(BIDataRecoveryService.TYPE);
      if (dataRecoveryService.isEnabled())
      {
        // poll DRS health through its property by name
        BComponent serviceAsComponent = (BComponent)dataRecoveryService;
        Property prop = serviceAsComponent.getProperty("dataRecoveryStatus");
        BFrozenEnum status = (BFrozenEnum)serviceAsComponent.get(prop);
        if ((status != null) && (status.getOrdinal() != 8))
        {
          return shutdownDelayFacetsDRS;
        }
      }
    }
    // any failure falls back to the default facets
    catch (Exception e) 
    {}
    return shutdownDelayFacets ;
  }
  private static final BFacets shutdownDelayFacetsDRS = BFacets.make(
    new String[] { BFacets.SHOW_SECONDS, BFacets.MIN, BFacets.MAX }, 
    new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes(0), BRelTime.makeMinutes(10) });
  private static final BFacets shutdownDelayFacets = BFacets.make(
    new String[] { BFacets.SHOW_SECONDS, BFacets.MIN, BFacets.MAX }, 
    new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes(0), BRelTime.makeMinutes(1) });

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////

  public static Logger log = Logger.getLogger("power");
}

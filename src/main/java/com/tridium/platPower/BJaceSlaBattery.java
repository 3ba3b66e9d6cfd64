package com.tridium.platPower;

import java.util.logging.Logger;

import javax.baja.data.BIDataValue;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Interface to a JACE SLA battery.  The battery is tested through POWERD
 * when the component starts and then every 15 minutes while primary
 * power is present.
 */
@NiagaraType
@NiagaraAction
  (
    name = "batteryTestTimerExpired",
    flags = 4
  )
public class BJaceSlaBattery 
  extends BBattery
{
    
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "batteryTestTimerExpired"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code batteryTestTimerExpired} action.
   * @see com.tridium.platPower.BJaceSlaBattery#batteryTestTimerExpired()
   */
  @Generated
  public static final Action batteryTestTimerExpired = newAction(4,null);
  
  /**
   * Invoke the {@code batteryTestTimerExpired} action.
   * @see com.tridium.platPower.BJaceSlaBattery#batteryTestTimerExpired
   */
  @Generated
  public void batteryTestTimerExpired() {  invoke(batteryTestTimerExpired,null,null);  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BJaceSlaBattery.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  ////////////////////////////////////////////////////////////////
  // Lifecycle
  ////////////////////////////////////////////////////////////////

  /**
   * Set up a battery test ticket.
   */
  public void started()
    throws Exception
  {
    super.started();
    
    if (!isBatteryPresent()) return;

    loadLibraries();
    PowerdQnx.open();
    // Check battery right away    
    doBatteryTestTimerExpired();
    batteryTicket = Clock.schedulePeriodically(this, BRelTime.makeMinutes(15), 
                        batteryTestTimerExpired, null);
  }
  
  /**
   * Cancels the battery test ticket.
   */
  public void stopped()
    throws Exception
  {
    if (batteryTicket != null) batteryTicket.cancel(); 
  }
  
////////////////////////////////////////////////////////////////
//BBattery overrides
////////////////////////////////////////////////////////////////

  /**
   * Battery test
   */
  public void doBatteryTestTimerExpired()
  {
    // do not run the battery test if there's no primary power
    if (!PowerdQnx.isPrimaryPresent())
    {
      log.fine("Primary power lost, skipping battery test");
      return;
    }

    // perform a battery test    
    batteryGood = PowerdQnx.testBattery();
    timeOfLastTest = Clock.time();
    
    if (batteryGood)
    {
      log.fine("battery test passed");
    }
    else
    {
      log.fine("battery test failed");
    }
  }
  
  /**
   * Return the result of the last battery test.
   */
  public boolean isBatteryGood()
  {
    return batteryGood;
  }

  /**
   * Return the time of the last battery test.
   */
  public BAbsTime getTestTime()
  {
    return timeOfLastTest;
  }

  
  /**
   * The maximum delay is 15 minutes.
   */
  public BRelTime validateShutdownDelay(BRelTime delay)
  {
    if (delay.getMillis() > 15 * 60000)
    {
      return BRelTime.make(15 * 60000);
    }
    return delay;
  }

  /**
   * No refresh is necessary
   */
  @Override
  public void refresh()
  {
  }

  
  /**
   * Get the shutdownDelay facets
   */
  public BFacets doGetShutdownDelayFacets() { return shutdownDelayFacets;  }
  private static final BFacets shutdownDelayFacets = BFacets.make(
    new String[] { BFacets.SHOW_SECONDS, BFacets.MIN, BFacets.MAX }, 
    new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes(0), BRelTime.makeMinutes(15) });

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////


  private Clock.Ticket batteryTicket;
  boolean batteryGood = true;
  BAbsTime timeOfLastTest = BAbsTime.NULL;
  
  public static Logger log = Logger.getLogger("power");
  

}

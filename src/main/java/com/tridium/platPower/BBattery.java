package com.tridium.platPower;

import com.tridium.platform.BPlatform;
import com.tridium.platform.BSystemPlatformService;
import com.tridium.platform.qnx.BSystemPlatformServiceQnxLegacy;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.data.BIDataValue;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This abstract base class provides operations to inquire about and
 * control a backup battery.
 */
@NiagaraType
@NiagaraAction
  (
    name = "getShutdownDelayFacets",
    returnType = "BFacets",
    flags = 4
  )
public abstract class BBattery 
  extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "getShutdownDelayFacets"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code getShutdownDelayFacets} action.
   * @see com.tridium.platPower.BBattery#getShutdownDelayFacets()
   */
  @Generated
  public static final Action getShutdownDelayFacets = newAction(4,null);
  
  /**
   * Invoke the {@code getShutdownDelayFacets} action.
   * @see com.tridium.platPower.BBattery#getShutdownDelayFacets
   */
  @Generated
  public BFacets getShutdownDelayFacets() {  return (BFacets)invoke(getShutdownDelayFacets,null,null);  }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBattery.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Support
////////////////////////////////////////////////////////////////

  /**
   * Load the library that supports power management.
   */
  protected boolean loadLibraries()
  {
    if (nativesLoaded) return true;

    return AccessController.doPrivileged
    (
      new PrivilegedAction<Boolean>()
      {
        public Boolean run()
        {
          try 
          {
            BPlatform.log.fine("Loading power native library");
            System.loadLibrary("power");
            nativesLoaded = true;
          }
          catch(Throwable t) 
          {
            BPlatform.log.log(Level.SEVERE, "Cannot load power native library", t);
          }
          return nativesLoaded;
        }
      }
    ).booleanValue();
  }

  protected boolean isBatteryPresent()
  {
    // only the legacy QNX platform service reports battery presence
    try 
    {
      BSystemPlatformService sysService = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
      if (!(sysService instanceof BSystemPlatformServiceQnxLegacy)) return true;
      BSystemPlatformServiceQnxLegacy sysServiceQnx = (BSystemPlatformServiceQnxLegacy)sysService;
      sysServiceQnx.checkPropertiesLoaded();
      if (sysServiceQnx.getIsBatteryPresent()) return true;
    }
    catch(ServiceNotFoundException ignore)
    {
      return true;
    }
    
    return false;
  }

  ////////////////////////////////////////////////////////////////
  // Abstract methods
  ////////////////////////////////////////////////////////////////

  /**
   * Return whether the battery is good or not.
   */
  public abstract boolean isBatteryGood();

  /**
   * Return the time at which the battery was last tested.
   */
  public abstract BAbsTime getTestTime();
  
  /**
   * Return the given shutdown delay, limited to what this battery
   * supports.
   */
  public abstract BRelTime validateShutdownDelay(BRelTime delay);
  
  /**
   * Refresh the battery status.
   */
  public abstract void refresh();

////////////////////////////////////////////////////////////////
// Implementation
////////////////////////////////////////////////////////////////

  /**
   * Get the shutdownDelay facets
   */
  public BFacets doGetShutdownDelayFacets() { return shutdownDelayFacets;  }
  private static final BFacets shutdownDelayFacets = BFacets.make(
    new String[] { BFacets.SHOW_SECONDS, BFacets.MIN }, 
    new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes(0) });
   
  public static Logger log = Logger.getLogger("power");
  protected boolean nativesLoaded = false;

}

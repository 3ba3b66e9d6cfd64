package com.tridium.platPower;

import com.tridium.platform.BPlatformService;
import com.tridium.platform.BSystemPlatformService;
import com.tridium.platform.alarm.BIAlarmablePlatformService;
import com.tridium.platform.alarm.BPlatformAlarmProxy;
import com.tridium.platform.alarm.BPlatformAlarmSupport;
import com.tridium.platform.alarm.BPlatformServiceAlarmRecord;
import com.tridium.platform.alarm.PlatformServiceAlarmListener;
import com.tridium.platform.qnx.BSystemPlatformServiceQnxLegacy;

import java.util.HashMap;
import java.util.logging.Logger;

import javax.baja.data.BIDataValue;
import javax.baja.dataRecovery.BIDataRecoveryService;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 *     Platform service for power monitor and battery test.
 */

@NiagaraType
/*
 Service which manages NPM battery tests and the handling of
 both primary power and battery failure events
 */
@NiagaraProperties({
@NiagaraProperty(
  name = "primaryPowerPresent",
  type = "boolean",
  defaultValue = "true",
  flags = 1
),
/*
 Delay between primary power loss and shutdown
 */
@NiagaraProperty(
  name = "shutdownDelay",
  type = "BRelTime",
  defaultValue = "BRelTime.makeMinutes(10)",
  facets = @Facet( "BFacets.make(new String[] { BFacets.SHOW_SECONDS, BFacets.MIN }, " +
                     "new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes( 0 ) })" )
),
@NiagaraProperty(
  name = "powerAlarmSupport",
  type = "BPlatformAlarmSupport",
  defaultValue = "initPowerAlarmSupport()"
),
@NiagaraProperty(
  name = "powerAlarmProxy",
  type = "BPlatformAlarmProxy",
  defaultValue = "new BPlatformAlarmProxy()",
  flags = 6
),
@NiagaraProperty(
  name = "nimhBattery",
  type = "BBattery",
  defaultValue = "new BNpm2NimhBattery()",
  flags = 3
),
@NiagaraProperty(
  name = "nimhBatteryGood",
  type = "boolean",
  defaultValue = "true",
  flags = 1
),
@NiagaraProperty(
  name = "nimhBatteryTimeOfLastTest",
  type = "BAbsTime",
  defaultValue = "BAbsTime.make()",
  flags = 1
),
@NiagaraProperty(
  name = "nimhBatteryAlarmSupport",
  type = "BPlatformAlarmSupport",
  defaultValue = "initNimhBatteryAlarmSupport()"
),
@NiagaraProperty(
  name = "nimhBatteryAlarmProxy",
  type = "BPlatformAlarmProxy",
  defaultValue = "new BPlatformAlarmProxy()",
  flags = 6
),
@NiagaraProperty(
  name = "slaBatteryPresent",
  type = "boolean",
  defaultValue = "false"
),
@NiagaraProperty(
  name = "slaBattery",
  type = "BBattery",
  defaultValue = "new BNpmExternalSlaBattery()",
  flags = 3
),
@NiagaraProperty(
  name = "slaBatteryGood",
  type = "boolean",
  defaultValue = "true",
  flags = 1
),
@NiagaraProperty(
  name = "slaBatteryTimeOfLastTest",
  type = "BAbsTime",
  defaultValue = "BAbsTime.make()",
  flags = 1
),
@NiagaraProperty(
  name = "slaBatteryAlarmSupport",
  type = "BPlatformAlarmSupport",
  defaultValue = "initSlaBatteryAlarmSupport()"
),
@NiagaraProperty(
  name = "slaBatteryAlarmProxy",
  type = "BPlatformAlarmProxy",
  defaultValue = "new BPlatformAlarmProxy()",
  flags = 6
)
})
@NiagaraActions({
@NiagaraAction(
  name = "primaryTimerExpired",
  flags = 4
),
@NiagaraAction(
  name = "pollTimerExpired",
  flags = 4
),
@NiagaraAction(
  name = "shutdownTimerExpired",
  flags = 4
),
@NiagaraAction(
  name = "dischargeTimerExpired",
  flags = 4
)
})
public class BNpmDualBatteryPlatformService extends BPlatformService
  implements BIAlarmablePlatformService, BIPowerService
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "primaryPowerPresent"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code primaryPowerPresent} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getPrimaryPowerPresent
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setPrimaryPowerPresent
   */
  @Generated
  public static final Property primaryPowerPresent = newProperty(1, true, null);

  /** Get the {@code primaryPowerPresent} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#primaryPowerPresent
   */
  @Generated
  public boolean getPrimaryPowerPresent() { return getBoolean(primaryPowerPresent); }

  /** Set the {@code primaryPowerPresent} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#primaryPowerPresent
   */
  @Generated
  public void setPrimaryPowerPresent(boolean v) { setBoolean(primaryPowerPresent, v, null); }

////////////////////////////////////////////////////////////////
// Property "shutdownDelay"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code shutdownDelay} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getShutdownDelay
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setShutdownDelay
   */
  @Generated
  public static final Property shutdownDelay = newProperty(0, BRelTime.makeMinutes(10), BFacets.make(new String[] { BFacets.SHOW_SECONDS, BFacets.MIN }, new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes( 0 ) }));

  /** Get the {@code shutdownDelay} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#shutdownDelay
   */
  @Generated
  public BRelTime getShutdownDelay() { return (BRelTime)get(shutdownDelay); }

  /** Set the {@code shutdownDelay} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#shutdownDelay
   */
  @Generated
  public void setShutdownDelay(BRelTime v) { set(shutdownDelay, v, null); }

////////////////////////////////////////////////////////////////
// Property "powerAlarmSupport"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code powerAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getPowerAlarmSupport
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setPowerAlarmSupport
   */
  @Generated
  public static final Property powerAlarmSupport = newProperty(0, initPowerAlarmSupport(), null);

  /** Get the {@code powerAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#powerAlarmSupport
   */
  @Generated
  public BPlatformAlarmSupport getPowerAlarmSupport() { return (BPlatformAlarmSupport)get(powerAlarmSupport); }

  /** Set the {@code powerAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#powerAlarmSupport
   */
  @Generated
  public void setPowerAlarmSupport(BPlatformAlarmSupport v) { set(powerAlarmSupport, v, null); }

////////////////////////////////////////////////////////////////
// Property "powerAlarmProxy"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code powerAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getPowerAlarmProxy
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setPowerAlarmProxy
   */
  @Generated
  public static final Property powerAlarmProxy = newProperty(6, new BPlatformAlarmProxy(), null);

  /** Get the {@code powerAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#powerAlarmProxy
   */
  @Generated
  public BPlatformAlarmProxy getPowerAlarmProxy() { return (BPlatformAlarmProxy)get(powerAlarmProxy); }

  /** Set the {@code powerAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#powerAlarmProxy
   */
  @Generated
  public void setPowerAlarmProxy(BPlatformAlarmProxy v) { set(powerAlarmProxy, v, null); }

////////////////////////////////////////////////////////////////
// Property "nimhBattery"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code nimhBattery} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getNimhBattery
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setNimhBattery
   */
  @Generated
  public static final Property nimhBattery = newProperty(3, new BNpm2NimhBattery(), null);

  /** Get the {@code nimhBattery} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBattery
   */
  @Generated
  public BBattery getNimhBattery() { return (BBattery)get(nimhBattery); }

  /** Set the {@code nimhBattery} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBattery
   */
  @Generated
  public void setNimhBattery(BBattery v) { set(nimhBattery, v, null); }

////////////////////////////////////////////////////////////////
// Property "nimhBatteryGood"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code nimhBatteryGood} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getNimhBatteryGood
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setNimhBatteryGood
   */
  @Generated
  public static final Property nimhBatteryGood = newProperty(1, true, null);

  /** Get the {@code nimhBatteryGood} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBatteryGood
   */
  @Generated
  public boolean getNimhBatteryGood() { return getBoolean(nimhBatteryGood); }

  /** Set the {@code nimhBatteryGood} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBatteryGood
   */
  @Generated
  public void setNimhBatteryGood(boolean v) { setBoolean(nimhBatteryGood, v, null); }

////////////////////////////////////////////////////////////////
// Property "nimhBatteryTimeOfLastTest"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code nimhBatteryTimeOfLastTest} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getNimhBatteryTimeOfLastTest
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setNimhBatteryTimeOfLastTest
   */
  @Generated
  public static final Property nimhBatteryTimeOfLastTest = newProperty(1, BAbsTime.make(), null);

  /** Get the {@code nimhBatteryTimeOfLastTest} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBatteryTimeOfLastTest
   */
  @Generated
  public BAbsTime getNimhBatteryTimeOfLastTest() { return (BAbsTime)get(nimhBatteryTimeOfLastTest); }

  /** Set the {@code nimhBatteryTimeOfLastTest} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBatteryTimeOfLastTest
   */
  @Generated
  public void setNimhBatteryTimeOfLastTest(BAbsTime v) { set(nimhBatteryTimeOfLastTest, v, null); }

////////////////////////////////////////////////////////////////
// Property "nimhBatteryAlarmSupport"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code nimhBatteryAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getNimhBatteryAlarmSupport
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setNimhBatteryAlarmSupport
   */
  @Generated
  public static final Property nimhBatteryAlarmSupport = newProperty(0, initNimhBatteryAlarmSupport(), null);

  /** Get the {@code nimhBatteryAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBatteryAlarmSupport
   */
  @Generated
  public BPlatformAlarmSupport getNimhBatteryAlarmSupport() { return (BPlatformAlarmSupport)get(nimhBatteryAlarmSupport); }

  /** Set the {@code nimhBatteryAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBatteryAlarmSupport
   */
  @Generated
  public void setNimhBatteryAlarmSupport(BPlatformAlarmSupport v) { set(nimhBatteryAlarmSupport, v, null); }

////////////////////////////////////////////////////////////////
// Property "nimhBatteryAlarmProxy"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code nimhBatteryAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getNimhBatteryAlarmProxy
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setNimhBatteryAlarmProxy
   */
  @Generated
  public static final Property nimhBatteryAlarmProxy = newProperty(6, new BPlatformAlarmProxy(), null);

  /** Get the {@code nimhBatteryAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBatteryAlarmProxy
   */
  @Generated
  public BPlatformAlarmProxy getNimhBatteryAlarmProxy() { return (BPlatformAlarmProxy)get(nimhBatteryAlarmProxy); }

  /** Set the {@code nimhBatteryAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#nimhBatteryAlarmProxy
   */
  @Generated
  public void setNimhBatteryAlarmProxy(BPlatformAlarmProxy v) { set(nimhBatteryAlarmProxy, v, null); }

////////////////////////////////////////////////////////////////
// Property "slaBatteryPresent"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slaBatteryPresent} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getSlaBatteryPresent
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setSlaBatteryPresent
   */
  @Generated
  public static final Property slaBatteryPresent = newProperty(0, false, null);

  /** Get the {@code slaBatteryPresent} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryPresent
   */
  @Generated
  public boolean getSlaBatteryPresent() { return getBoolean(slaBatteryPresent); }

  /** Set the {@code slaBatteryPresent} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryPresent
   */
  @Generated
  public void setSlaBatteryPresent(boolean v) { setBoolean(slaBatteryPresent, v, null); }

////////////////////////////////////////////////////////////////
// Property "slaBattery"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slaBattery} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getSlaBattery
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setSlaBattery
   */
  @Generated
  public static final Property slaBattery = newProperty(3, new BNpmExternalSlaBattery(), null);

  /** Get the {@code slaBattery} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBattery
   */
  @Generated
  public BBattery getSlaBattery() { return (BBattery)get(slaBattery); }

  /** Set the {@code slaBattery} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBattery
   */
  @Generated
  public void setSlaBattery(BBattery v) { set(slaBattery, v, null); }

////////////////////////////////////////////////////////////////
// Property "slaBatteryGood"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slaBatteryGood} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getSlaBatteryGood
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setSlaBatteryGood
   */
  @Generated
  public static final Property slaBatteryGood = newProperty(1, true, null);

  /** Get the {@code slaBatteryGood} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryGood
   */
  @Generated
  public boolean getSlaBatteryGood() { return getBoolean(slaBatteryGood); }

  /** Set the {@code slaBatteryGood} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryGood
   */
  @Generated
  public void setSlaBatteryGood(boolean v) { setBoolean(slaBatteryGood, v, null); }

////////////////////////////////////////////////////////////////
// Property "slaBatteryTimeOfLastTest"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slaBatteryTimeOfLastTest} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getSlaBatteryTimeOfLastTest
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setSlaBatteryTimeOfLastTest
   */
  @Generated
  public static final Property slaBatteryTimeOfLastTest = newProperty(1, BAbsTime.make(), null);

  /** Get the {@code slaBatteryTimeOfLastTest} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryTimeOfLastTest
   */
  @Generated
  public BAbsTime getSlaBatteryTimeOfLastTest() { return (BAbsTime)get(slaBatteryTimeOfLastTest); }

  /** Set the {@code slaBatteryTimeOfLastTest} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryTimeOfLastTest
   */
  @Generated
  public void setSlaBatteryTimeOfLastTest(BAbsTime v) { set(slaBatteryTimeOfLastTest, v, null); }

////////////////////////////////////////////////////////////////
// Property "slaBatteryAlarmSupport"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slaBatteryAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getSlaBatteryAlarmSupport
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setSlaBatteryAlarmSupport
   */
  @Generated
  public static final Property slaBatteryAlarmSupport = newProperty(0, initSlaBatteryAlarmSupport(), null);

  /** Get the {@code slaBatteryAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryAlarmSupport
   */
  @Generated
  public BPlatformAlarmSupport getSlaBatteryAlarmSupport() { return (BPlatformAlarmSupport)get(slaBatteryAlarmSupport); }

  /** Set the {@code slaBatteryAlarmSupport} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryAlarmSupport
   */
  @Generated
  public void setSlaBatteryAlarmSupport(BPlatformAlarmSupport v) { set(slaBatteryAlarmSupport, v, null); }

////////////////////////////////////////////////////////////////
// Property "slaBatteryAlarmProxy"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code slaBatteryAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#getSlaBatteryAlarmProxy
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#setSlaBatteryAlarmProxy
   */
  @Generated
  public static final Property slaBatteryAlarmProxy = newProperty(6, new BPlatformAlarmProxy(), null);

  /** Get the {@code slaBatteryAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryAlarmProxy
   */
  @Generated
  public BPlatformAlarmProxy getSlaBatteryAlarmProxy() { return (BPlatformAlarmProxy)get(slaBatteryAlarmProxy); }

  /** Set the {@code slaBatteryAlarmProxy} property.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#slaBatteryAlarmProxy
   */
  @Generated
  public void setSlaBatteryAlarmProxy(BPlatformAlarmProxy v) { set(slaBatteryAlarmProxy, v, null); }

////////////////////////////////////////////////////////////////
// Action "primaryTimerExpired"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code primaryTimerExpired} action.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#primaryTimerExpired()
   */
  @Generated
  public static final Action primaryTimerExpired = newAction(4, null);

  /** Invoke the {@code primaryTimerExpired} action.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#primaryTimerExpired
   */
  @Generated
  public void primaryTimerExpired() { invoke(primaryTimerExpired, null, null); }

////////////////////////////////////////////////////////////////
// Action "pollTimerExpired"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code pollTimerExpired} action.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#pollTimerExpired()
   */
  @Generated
  public static final Action pollTimerExpired = newAction(4, null);

  /** Invoke the {@code pollTimerExpired} action.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#pollTimerExpired
   */
  @Generated
  public void pollTimerExpired() { invoke(pollTimerExpired, null, null); }

////////////////////////////////////////////////////////////////
// Action "shutdownTimerExpired"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code shutdownTimerExpired} action.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#shutdownTimerExpired()
   */
  @Generated
  public static final Action shutdownTimerExpired = newAction(4, null);

  /** Invoke the {@code shutdownTimerExpired} action.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#shutdownTimerExpired
   */
  @Generated
  public void shutdownTimerExpired() { invoke(shutdownTimerExpired, null, null); }

////////////////////////////////////////////////////////////////
// Action "dischargeTimerExpired"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code dischargeTimerExpired} action.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#dischargeTimerExpired()
   */
  @Generated
  public static final Action dischargeTimerExpired = newAction(4, null);

  /** Invoke the {@code dischargeTimerExpired} action.
   * @see com.tridium.platPower.BNpmDualBatteryPlatformService#dischargeTimerExpired
   */
  @Generated
  public void dischargeTimerExpired() { invoke(dischargeTimerExpired, null, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNpmDualBatteryPlatformService.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BNpmDualBatteryPlatformService()
  {
    setPlatformServiceDescription(getLexicon().getText("PowerMonitorPlatformService.description"));
  }

/////////////////////////////////////////////////////////////////
// Platform Stuff
/////////////////////////////////////////////////////////////////

  public boolean isValidPlatform()
  {
    return false;
  }

/////////////////////////////////////////////////////////////////
// Native Stuff
/////////////////////////////////////////////////////////////////

  protected void loadLibraries()
  {
    log.fine("Loading libPower.so...");
    PowerdQnx.loadLibraries();
    PowerdQnx.open();
  }

////////////////////////////////////////////////////////////////
// Battery Stuff
////////////////////////////////////////////////////////////////

  public boolean isPrimaryPresent()
  {
    return PowerdQnx.isPrimaryPresent();
  }

////////////////////////////////////////////////////////////////
// BPlatformService
////////////////////////////////////////////////////////////////

  /**
   * Station started.
   */
  @Override
  public void doStationStarted(BStation station)
  {
    super.doStationStarted(station);

    // Bail if not running on appropriate platform with battery

    try
    {
      BSystemPlatformService sysService = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
      if (sysService instanceof BSystemPlatformServiceQnxLegacy)
      {
        BSystemPlatformServiceQnxLegacy sysServiceQnx =(BSystemPlatformServiceQnxLegacy)sysService;
        sysServiceQnx.checkPropertiesLoaded();
        if (!sysServiceQnx.getIsBatteryPresent())
            return;
      }
    }
    catch(ServiceNotFoundException e)  {}

    // Load the libs

    loadLibraries();

    // Set alarm proxy from alarm support

    getNimhBatteryAlarmProxy().setAlarmSupport(getNimhBatteryAlarmSupport());
    getSlaBatteryAlarmProxy().setAlarmSupport(getSlaBatteryAlarmSupport());
    getPowerAlarmProxy().setAlarmSupport(getPowerAlarmSupport());

    // Unless this is the first run or a second (sla) battery pack is
    // present, limit the shutdown delay to one minute

    // First, calculate whether or not this is the platform service's
    // first run

    boolean tenMinuteDefault = false;

    try
    {
      // If dataRecovery is off, we don't have a way to know for sure if
      // this our first run

      BIDataRecoveryService dataRecoveryService =
        (BIDataRecoveryService)Sys.getService(BIDataRecoveryService.TYPE);

      if (dataRecoveryService.isEnabled())
      {
        BComponent serviceAsComponent =
            (BComponent)dataRecoveryService;
        Property    prop   = serviceAsComponent.getProperty("dataRecoveryStatus");
        BFrozenEnum status = (BFrozenEnum)serviceAsComponent.get(prop);
        if (status != null)
        {
          // Found a status.  If its ordinal is 8, assume not first run.

          if (status.getOrdinal() != 8)
            // Any other status value is treated as first run
            tenMinuteDefault = true;

        }
      }
    }
    catch(Exception e) {}  // don't care if user has this turned off

    if (!tenMinuteDefault && !getSlaBatteryPresent())
    {
      // Not first run, set shutdown delay to 1 minute if it's not
      // already set that way

      if (getShutdownDelay().getMillis() > (BRelTime.makeMinutes(1).getMillis()))
      {
        setShutdownDelay(BRelTime.makeMinutes(1));
        ((BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE)).savePlatformServiceProperties();
      }
    }

    // Do initial tests

    doPrimaryTimerExpired();
    doPollTimerExpired();

    // Schedule repeating tasks

    primaryTicket = Clock.schedulePeriodically(this, BRelTime.SECOND,
                                               primaryTimerExpired,
                                               null);
    pollTicket = Clock.schedulePeriodically(this, BRelTime.MINUTE,
                                            pollTimerExpired,
                                            null);
  }

  /**
   * Service stopped.
   */
  @Override
  public final void serviceStopped() throws Exception
  {
    super.serviceStopped();

    if (primaryTicket != null)    primaryTicket.cancel();
    if (pollTicket    != null)    pollTicket.cancel();
  }

  /**
   * Primary timer expired.
   */
  public void doPrimaryTimerExpired()
  {
    boolean primaryPresent     = isPrimaryPresent();
    boolean lastPrimaryPresent = getPrimaryPowerPresent();
    setPrimaryPowerPresent(primaryPresent);
    if (!primaryPresent)
    {
      if (lastPrimaryPresent || firstPass)
      {
        log.info("Primary power lost");

        // Check batteries 

        if (getSlaBatteryPresent())
        {
          if (!getNimhBattery().isBatteryGood() || !getSlaBattery().isBatteryGood())
          {
            log.info("Batteries bad, shutting down immediately");
            doShutdownTimerExpired();
            return;
          }
        }
        else
        if (!getNimhBattery().isBatteryGood())
        {
          log.info("Battery bad, shutting down immediately");
          doShutdownTimerExpired();
          return;
        }

        // Schedule shutdown and discharge tasks

        if (shutdownTicket != null)
          shutdownTicket.cancel();
        shutdownTicket = Clock.schedule(this, getShutdownDelay(),
                                             shutdownTimerExpired, null);

        lastChargeLevel = PowerdQnx.getBatteryCharge();
        dischargeTicket = Clock.schedulePeriodically(this, BRelTime.SECOND,
                                                     dischargeTimerExpired, null);

        BPlatformServiceAlarmRecord alarm = getPowerAlarmSupport().makeNewFaultAlarm();
        getPowerAlarmProxy().firePlatformServiceAlarmEvent(alarm);
      }
    }
    else
    if (primaryPresent && !lastPrimaryPresent)
    {
      log.info("Primary power restored");

      // Cancel shutdown and discharge tasks

      if (shutdownTicket  != null)   shutdownTicket.cancel();
      if (dischargeTicket != null)   dischargeTicket.cancel();

      BPlatformServiceAlarmRecord alarm = getPowerAlarmSupport().makeToNormal();
      getPowerAlarmProxy().firePlatformServiceAlarmEvent(alarm);
    }
    
    firstPass = false;
  }

  /**
   * Check battery.
   */
  public boolean checkBattery(BBattery battery, String name, boolean lastBatteryOk, BPlatformAlarmSupport alarmSupport, BPlatformAlarmProxy alarmProxy)
  {
    boolean batteryOk = battery.isBatteryGood();
    if (batteryOk != lastBatteryOk)
    {
      if (!batteryOk && lastBatteryOk)
      {
        log.info(name + " battery test failed");
        BPlatformServiceAlarmRecord alarm = alarmSupport.makeNewFaultAlarm();
        alarmProxy.firePlatformServiceAlarmEvent(alarm);
      }
      else
      if (batteryOk && !lastBatteryOk)
      {
        log.info(name + " battery test passed");
        BPlatformServiceAlarmRecord alarm = alarmSupport.makeToNormal();
        alarmProxy.firePlatformServiceAlarmEvent(alarm);
      }
    }
    return batteryOk;
  }

  /**
   * Poll timer expired.
   */
  public void doPollTimerExpired()
  {
    if (!isPrimaryPresent())
      return;

    // Check NiMH battery

    BBattery nimh = getNimhBattery();
    boolean nimhOk = checkBattery(getNimhBattery(), "NiMH", getNimhBatteryGood(), getNimhBatteryAlarmSupport(), getNimhBatteryAlarmProxy());
    setNimhBatteryTimeOfLastTest(nimh.getTestTime());
    setNimhBatteryGood(nimhOk);
    nimh.refresh();

    if (getSlaBatteryPresent())
    {
      BBattery sla = getSlaBattery();
      boolean slaOk = checkBattery(getSlaBattery(), "SLA", getSlaBatteryGood(), getSlaBatteryAlarmSupport(), getSlaBatteryAlarmProxy());
      setSlaBatteryTimeOfLastTest(sla.getTestTime());
      setSlaBatteryGood(slaOk);
      sla.refresh();
    }
  }

  /**
   * Discharge timer expired.
   */
  public void doDischargeTimerExpired()
  {
    int charge = PowerdQnx.getBatteryCharge();
    if (charge == 0)
    {
      log.info("NiMH battery discharged, shutting down");
      doShutdownTimerExpired();
    }
    else
    if (charge != lastChargeLevel)
    {
      log.info("NiMH charge was ~" + lastChargeLevel + " %, now ~" + charge + "%");
      lastChargeLevel = charge;
    }
  }

  /**
   * Shutdown timer expired.
   */
  public void doShutdownTimerExpired()
  {
    log.info("Primary power loss shutdown timer expired, saving database, shutting down");

    if (dischargeTicket != null)
      dischargeTicket.cancel();

    try
    {
      BSystemPlatformService sp = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
      sp.reboot();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      System.exit(-1);
    }
  }

////////////////////////////////////////////////////////////////
// BIAlarmablePlatformService
////////////////////////////////////////////////////////////////

  /**
   * Add alarm listener.
   */
  public void addPlatformServiceAlarmListener(PlatformServiceAlarmListener listener)
  {
    getPowerAlarmProxy().addPlatformServiceAlarmListener(listener);
    getNimhBatteryAlarmProxy().addPlatformServiceAlarmListener(listener);
    getSlaBatteryAlarmProxy().addPlatformServiceAlarmListener(listener);    
  }

  /**
   * Remove alarm listener.
   */
  public void removePlatformServiceAlarmListener(PlatformServiceAlarmListener listener)
  {
    getPowerAlarmProxy().removePlatformServiceAlarmListener(listener);
    getNimhBatteryAlarmProxy().removePlatformServiceAlarmListener(listener);
    getSlaBatteryAlarmProxy().removePlatformServiceAlarmListener(listener);    
  }

  /**
   * Fire alarm event.
   */
  public void firePlatformServiceAlarmEvent(BPlatformServiceAlarmRecord alarmData)
  {
    throw new IllegalStateException();
  }

  public BBoolean ackAlarm(BPlatformServiceAlarmRecord alarmData)
  {
    throw new IllegalStateException();
  }

////////////////////////////////////////////////////////////////
// Statics
////////////////////////////////////////////////////////////////

  static BPlatformAlarmSupport initNimhBatteryAlarmSupport()
  {
    BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
    pas.setToFaultText(BFormat.make("%lexicon(platPower:nimhBatteryTestFail)%"));
    pas.setToNormalText(BFormat.make("%lexicon(platPower:nimhBatteryTestPassed)%"));
    HashMap<String, BString> map = new HashMap<String, BString>();
    map.put("alarmType",BString.make(ALARM_TYPE_NIMH_BATTERY));
    pas.setMetaData(BFacets.make(map));
    return pas;
  }

  static BPlatformAlarmSupport initSlaBatteryAlarmSupport()
  {
    BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
    pas.setToFaultText(BFormat.make("%lexicon(platPower:slaBatteryTestFail)%"));
    pas.setToNormalText(BFormat.make("%lexicon(platPower:slaBatteryTestPassed)%"));
    HashMap<String, BString> map = new HashMap<String, BString>();
    map.put("alarmType",BString.make(ALARM_TYPE_SLA_BATTERY));
    pas.setMetaData(BFacets.make(map));
    return pas;
  }

  static BPlatformAlarmSupport initPowerAlarmSupport()
  {
    BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
    pas.setSourceName(BFormat.make("%parent.displayName%"));
    pas.setToFaultText(BFormat.make("%lexicon(platPower:primaryPowerLost)%"));
    pas.setToNormalText(BFormat.make("%lexicon(platPower:primaryPowerRestored)%"));
    HashMap<String, BString> map = new HashMap<String, BString>();
    map.put("alarmType",BString.make(ALARM_TYPE_PRIMARY_POWER));
    pas.setMetaData(BFacets.make(map));
    return pas;
  }

////////////////////////////////////////////////////////////////
// BComponent
////////////////////////////////////////////////////////////////

  public BIcon getIcon() { return icon; }
  private final static BIcon icon = BIcon.std("batteryFull.png");
  
////////////////////////////////////////////////////////////////
// BIService
////////////////////////////////////////////////////////////////

   public Type[] getServiceTypes() { return new Type[] { TYPE }; }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static Logger log = Logger.getLogger("power");

  private Clock.Ticket primaryTicket;
  private Clock.Ticket pollTicket;
  private Clock.Ticket shutdownTicket;
  private Clock.Ticket dischargeTicket;
  int lastChargeLevel = -1;
  boolean firstPass = true;

  private static final String ALARM_TYPE_PRIMARY_POWER = "primaryPower";
  private static final String ALARM_TYPE_NIMH_BATTERY  = "nimhBattery";
  private static final String ALARM_TYPE_SLA_BATTERY   = "slaBattery";
}

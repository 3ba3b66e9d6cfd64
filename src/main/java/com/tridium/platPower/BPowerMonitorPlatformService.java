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
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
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
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * Monitors primary power and the backup battery, raising alarms and
 * rebooting the station after a configurable delay on power loss.
 */
@NiagaraType
/*
 Indicates if primary power is currently present.
 */
@NiagaraProperty(
        name = "primaryPowerPresent",
        type = "boolean",
        defaultValue = "true",
        flags = 1
)
/*
 Once power is lost, how long to wait before an orderly shutdown.
 */
@NiagaraProperty(
        name = "shutdownDelay",
        type = "BRelTime",
        defaultValue = "BRelTime.makeMinutes(10)",
        facets = @Facet("BFacets.make(new String[] { BFacets.SHOW_SECONDS, BFacets.MIN }, new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes(0) })")
)
@NiagaraProperty(
        name = "powerAlarmSupport",
        type = "BPlatformAlarmSupport",
        defaultValue = "initPowerAlarmSupport()"
)
@NiagaraProperty(
        name = "powerAlarmProxy",
        type = "BPlatformAlarmProxy",
        defaultValue = "new BPlatformAlarmProxy()",
        flags = 6
)
/*
 The battery instance currently in use.
 */
@NiagaraProperty(
        name = "battery",
        type = "BBattery",
        defaultValue = "new BDefaultBattery()",
        flags = 3
)
/*
 Indicates whether the battery is currently good.
 */
@NiagaraProperty(
        name = "batteryGood",
        type = "boolean",
        defaultValue = "false",
        flags = 1
)
@NiagaraProperty(
        name = "timeOfLastTest",
        type = "BAbsTime",
        defaultValue = "BAbsTime.make()",
        flags = 1
)
@NiagaraProperty(
        name = "batteryAlarmSupport",
        type = "BPlatformAlarmSupport",
        defaultValue = "initBatteryAlarmSupport()"
)
@NiagaraProperty(
        name = "batteryAlarmProxy",
        type = "BPlatformAlarmProxy",
        defaultValue = "new BPlatformAlarmProxy()",
        flags = 6
)
@NiagaraAction(
        name = "primaryTimerExpired",
        flags = 4
)
@NiagaraAction(
        name = "pollTimerExpired",
        flags = 4
)
@NiagaraAction(
        name = "shutdownTimerExpired",
        flags = 4
)
@NiagaraAction(
        name = "dischargeTimerExpired",
        flags = 4
)
@NiagaraTopic(
        name = "powerState",
        eventType = "BPowerState",
        flags = 8
)
public abstract class BPowerMonitorPlatformService
    extends BPlatformService
    implements BIAlarmablePlatformService, BIPowerService
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "primaryPowerPresent"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the primaryPowerPresent property. */
  @Generated
  public static final Property primaryPowerPresent = newProperty(1, true, null);
  
  /*@ Get the primaryPowerPresent property. */
  @Generated
  public boolean getPrimaryPowerPresent() { return getBoolean(primaryPowerPresent); }
  
  /*@ Set the primaryPowerPresent property. */
  @Generated
  public void setPrimaryPowerPresent(boolean v) { setBoolean(primaryPowerPresent, v, null); }

////////////////////////////////////////////////////////////////
// Property "shutdownDelay"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the shutdownDelay property. */
  @Generated
  public static final Property shutdownDelay = newProperty(0, BRelTime.makeMinutes(10), BFacets.make(new String[] { BFacets.SHOW_SECONDS, BFacets.MIN }, new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes(0) }));
  
  /*@ Get the shutdownDelay property. */
  @Generated
  public BRelTime getShutdownDelay() { return (BRelTime)get(shutdownDelay); }
  
  /*@ Set the shutdownDelay property. */
  @Generated
  public void setShutdownDelay(BRelTime v) { set(shutdownDelay, v, null); }

////////////////////////////////////////////////////////////////
// Property "powerAlarmSupport"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the powerAlarmSupport property. */
  @Generated
  public static final Property powerAlarmSupport = newProperty(0, initPowerAlarmSupport(), null);
  
  /*@ Get the powerAlarmSupport property. */
  @Generated
  public BPlatformAlarmSupport getPowerAlarmSupport() { return (BPlatformAlarmSupport)get(powerAlarmSupport); }
  
  /*@ Set the powerAlarmSupport property. */
  @Generated
  public void setPowerAlarmSupport(BPlatformAlarmSupport v) { set(powerAlarmSupport, v, null); }

////////////////////////////////////////////////////////////////
// Property "powerAlarmProxy"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the powerAlarmProxy property. */
  @Generated
  public static final Property powerAlarmProxy = newProperty(6, new BPlatformAlarmProxy(), null);
  
  /*@ Get the powerAlarmProxy property. */
  @Generated
  public BPlatformAlarmProxy getPowerAlarmProxy() { return (BPlatformAlarmProxy)get(powerAlarmProxy); }
  
  /*@ Set the powerAlarmProxy property. */
  @Generated
  public void setPowerAlarmProxy(BPlatformAlarmProxy v) { set(powerAlarmProxy, v, null); }

////////////////////////////////////////////////////////////////
// Property "battery"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the battery property. */
  @Generated
  public static final Property battery = newProperty(3, new BDefaultBattery(), null);
  
  /*@ Get the battery property. */
  @Generated
  public BBattery getBattery() { return (BBattery)get(battery); }
  
  /*@ Set the battery property. */
  @Generated
  public void setBattery(BBattery v) { set(battery, v, null); }

////////////////////////////////////////////////////////////////
// Property "batteryGood"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the batteryGood property. */
  @Generated
  public static final Property batteryGood = newProperty(1, false, null);
  
  /*@ Get the batteryGood property. */
  @Generated
  public boolean getBatteryGood() { return getBoolean(batteryGood); }
  
  /*@ Set the batteryGood property. */
  @Generated
  public void setBatteryGood(boolean v) { setBoolean(batteryGood, v, null); }

////////////////////////////////////////////////////////////////
// Property "timeOfLastTest"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the timeOfLastTest property. */
  @Generated
  public static final Property timeOfLastTest = newProperty(1, BAbsTime.make(), null);
  
  /*@ Get the timeOfLastTest property. */
  @Generated
  public BAbsTime getTimeOfLastTest() { return (BAbsTime)get(timeOfLastTest); }
  
  /*@ Set the timeOfLastTest property. */
  @Generated
  public void setTimeOfLastTest(BAbsTime v) { set(timeOfLastTest, v, null); }

////////////////////////////////////////////////////////////////
// Property "batteryAlarmSupport"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the batteryAlarmSupport property. */
  @Generated
  public static final Property batteryAlarmSupport = newProperty(0, initBatteryAlarmSupport(), null);
  
  /*@ Get the batteryAlarmSupport property. */
  @Generated
  public BPlatformAlarmSupport getBatteryAlarmSupport() { return (BPlatformAlarmSupport)get(batteryAlarmSupport); }
  
  /*@ Set the batteryAlarmSupport property. */
  @Generated
  public void setBatteryAlarmSupport(BPlatformAlarmSupport v) { set(batteryAlarmSupport, v, null); }

////////////////////////////////////////////////////////////////
// Property "batteryAlarmProxy"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the batteryAlarmProxy property. */
  @Generated
  public static final Property batteryAlarmProxy = newProperty(6, new BPlatformAlarmProxy(), null);
  
  /*@ Get the batteryAlarmProxy property. */
  @Generated
  public BPlatformAlarmProxy getBatteryAlarmProxy() { return (BPlatformAlarmProxy)get(batteryAlarmProxy); }
  
  /*@ Set the batteryAlarmProxy property. */
  @Generated
  public void setBatteryAlarmProxy(BPlatformAlarmProxy v) { set(batteryAlarmProxy, v, null); }

////////////////////////////////////////////////////////////////
// Action "primaryTimerExpired"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the primaryTimerExpired action. */
  @Generated
  public static final Action primaryTimerExpired = newAction(4, null);
  @Generated
  public void primaryTimerExpired() { invoke(primaryTimerExpired, null, null); }

////////////////////////////////////////////////////////////////
// Action "pollTimerExpired"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the pollTimerExpired action. */
  @Generated
  public static final Action pollTimerExpired = newAction(4, null);
  @Generated
  public void pollTimerExpired() { invoke(pollTimerExpired, null, null); }

////////////////////////////////////////////////////////////////
// Action "shutdownTimerExpired"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the shutdownTimerExpired action. */
  @Generated
  public static final Action shutdownTimerExpired = newAction(4, null);
  @Generated
  public void shutdownTimerExpired() { invoke(shutdownTimerExpired, null, null); }

////////////////////////////////////////////////////////////////
// Action "dischargeTimerExpired"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the dischargeTimerExpired action. */
  @Generated
  public static final Action dischargeTimerExpired = newAction(4, null);
  @Generated
  public void dischargeTimerExpired() { invoke(dischargeTimerExpired, null, null); }

////////////////////////////////////////////////////////////////
// Topic "powerState"
////////////////////////////////////////////////////////////////
  
  /*@ The slot for the powerState topic. */
  @Generated
  public static final Topic powerState = newTopic(8, null);
  
  /*@ Fire an event for the powerState topic. */
  @Generated
  public void firePowerState(BPowerState event) { fire(powerState, event, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  
  @Generated
  public static final Type TYPE = Sys.loadType(BPowerMonitorPlatformService.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

   public BPowerMonitorPlatformService()
   {
      setPlatformServiceDescription(getLexicon().getText(
         DESCRIPTION_LEXICON_KEY));
   }
   public abstract BBattery getBatteryInstance();
   public abstract boolean isPrimaryPresent();

   /**
    * @see com.tridium.platform.BPlatformService#doStationStarted
    */
   @Override
   public void doStationStarted(BStation station)
   {
      super.doStationStarted(station);

      try
      {
         BSystemPlatformService sysService =
            (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
         if (sysService instanceof BSystemPlatformServiceQnxLegacy)
         {
            BSystemPlatformServiceQnxLegacy sysServiceQnx =
               (BSystemPlatformServiceQnxLegacy)sysService;
         // We will need to verify the properties are loaded.
            sysServiceQnx.checkPropertiesLoaded();
         // If no battery present, just return, don't schedule anything.
            if (!sysServiceQnx.getIsBatteryPresent())
               return;
         }
      }
      catch (ServiceNotFoundException se) {}

      // Validate the shutdown delay in the case of
      // NPM2 battery and data recovery is not configured.
      // Also check that the current setting is greater than 1 minute.
      // If so, then reset the setting to 1 minute.
      loadLibraries();

      BBattery b = getBatteryInstance();
      setBattery(b);
      getBatteryAlarmProxy().setAlarmSupport(getBatteryAlarmSupport());
      getPowerAlarmProxy().setAlarmSupport(getPowerAlarmSupport());

      boolean tenMinuteDefault = false;
      try
      {
         // check to see if data recovery is enabled
         BIDataRecoveryService dataRecoveryService = (BIDataRecoveryService)Sys.getService(BIDataRecoveryService.TYPE);

         if(dataRecoveryService.isEnabled())
         {
            // data recovery is enabled, read its status off of the data recovery property
            BComponent serviceAsComponent = (BComponent)dataRecoveryService;
            Property prop = serviceAsComponent.getProperty("dataRecoveryStatus");
            BFrozenEnum status = (BFrozenEnum)serviceAsComponent.get(prop);

            // any status other than ordinal 8 allows the 10 minutes default
            if ( status != null && status.getOrdinal() != 8 )
               tenMinuteDefault = true;
         }
      }
      catch(Exception e)
      {
         // data recovery must not be running therefore we will use the old default
      }

      if ((!tenMinuteDefault) && (getBatteryInstance() instanceof BNpm2NimhBattery) && (getShutdownDelay().getMillis() > BRelTime.makeMinutes(1).getMillis()))
      {
         setShutdownDelay(BRelTime.makeMinutes(1));
         BSystemPlatformService sp = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
         sp.savePlatformServiceProperties();
      }

      BRelTime configuredDelay = getShutdownDelay();
      BRelTime validatedDelay = b.validateShutdownDelay(configuredDelay);
      if (!validatedDelay.equals(configuredDelay))
      {
         log.warning("Invalid shutdown delay detected, setting to default");
         setShutdownDelay(validatedDelay);
         BSystemPlatformService sp = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
         sp.savePlatformServiceProperties();
      }
      doPrimaryTimerExpired();
      doPollTimerExpired();
      primaryTicket = Clock.schedulePeriodically(
         this, BRelTime.SECOND, primaryTimerExpired, null);
      pollTicket = Clock.schedulePeriodically(
         this, BRelTime.MINUTE, pollTimerExpired, null);
   }

   /**
    * @see com.tridium.platform.BPlatformService#serviceStopped
    */
   @Override
   public final void serviceStopped() throws Exception
   {
      super.serviceStopped();
      if (primaryTicket != null)
         primaryTicket.cancel();
      if (pollTicket != null)
         pollTicket.cancel();
   }

   /**
    * Service property changed.
    *
    * @see com.tridium.platform.BPlatformService#changed
    */
   @Override
   public void changed(Property prop, Context context)
   {
      super.changed(prop, context);
      
      if (!isRunning())
         return;

      if (prop == shutdownDelay)
      {
         BBattery b = getBattery();
         BRelTime configuredDelay = getShutdownDelay();
         BRelTime validatedDelay = b.validateShutdownDelay(configuredDelay);
         if (!validatedDelay.equals(configuredDelay))
         {
            log.warning("Invalid shutdown delay detected, setting to default");
            BSystemPlatformService sp = (BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE);
            sp.savePlatformServiceProperties();
            setShutdownDelay(validatedDelay);
         }
      }
   }

   /**
    * Periodically check the power sources to see if we need to go into
    * emergency safeguard mode.
    */
   public void doPrimaryTimerExpired()
   {
      boolean primaryPresent = isPrimaryPresent();
      boolean lastPrimaryPresent = getPrimaryPowerPresent();
      setPrimaryPowerPresent(primaryPresent);
      if (!primaryPresent)
      {
         if (lastPrimaryPresent || firstPass)
         {
            log.info("Primary power lost");
            firePowerState(BPowerState.lost);
            if (!getBattery().isBatteryGood())
            {
               log.info("Battery bad, shutting down immediately");
               doShutdownTimerExpired();
               return;
            }
            if (shutdownTicket != null)
               shutdownTicket.cancel();
            shutdownTicket = Clock.schedule(this,
               getShutdownDelay(), shutdownTimerExpired, null);
            try
            {
               if (getBatteryInstance() instanceof BNpm2NimhBattery)
               {
                  lastChargeLevel = PowerdQnx.getBatteryCharge();
                  dischargeTicket = Clock.schedulePeriodically(
                     this, BRelTime.SECOND, dischargeTimerExpired, null);
               }
            }
            catch (Exception x) {}
            BPlatformServiceAlarmRecord alarm =
               getPowerAlarmSupport().makeNewFaultAlarm();
            getPowerAlarmProxy().firePlatformServiceAlarmEvent(alarm);
         }
      }
      else
      {
         if (primaryPresent && !lastPrimaryPresent)
         {
            log.info("Primary power restored");
            firePowerState(BPowerState.restored);
            if (shutdownTicket != null)
               shutdownTicket.cancel();
            if (dischargeTicket != null)
               dischargeTicket.cancel();
            BPlatformServiceAlarmRecord alarm =
               getPowerAlarmSupport().makeToNormal();
            getPowerAlarmProxy().firePlatformServiceAlarmEvent(alarm);
         }
      }
      firstPass = false;
   }

   /**
    * Periodically test the battery while on primary power and raise or
    * clear the battery alarm when its state changes.
    */
   public void doPollTimerExpired()
   {
      if (!getPrimaryPowerPresent())
         return;
      BBattery b = getBattery();
      boolean batteryOk = b.isBatteryGood();
      boolean lastBatteryOk = getBatteryGood();
      setTimeOfLastTest(b.getTestTime());
      setBatteryGood(batteryOk);
      if (batteryOk != lastBatteryOk)
      {
         if (!batteryOk && lastBatteryOk)
         {
            log.info("Battery test failed");
            BPlatformServiceAlarmRecord alarm =
               getBatteryAlarmSupport().makeNewFaultAlarm();
            getBatteryAlarmProxy().firePlatformServiceAlarmEvent(alarm);
         }
         else if (batteryOk && !lastBatteryOk)
         {
            log.info("Battery test passed");
            BPlatformServiceAlarmRecord alarm = 
               getBatteryAlarmSupport().makeToNormal();
            getBatteryAlarmProxy().firePlatformServiceAlarmEvent(alarm);
         }
      }
      b.refresh();
   }

   public void doDischargeTimerExpired()
   {
      if (getBatteryInstance() instanceof BNpm2NimhBattery)
      {
         try
         {
            int charge = PowerdQnx.getBatteryCharge();
            if (charge == 0)
            {
               log.info("NiMH battery discharged, shutting down");
               doShutdownTimerExpired();
            }
            else if (charge != lastChargeLevel)
            {
               log.info("NiMH charge was ~" + lastChargeLevel +
                  " %, now ~" + charge + "%");
               lastChargeLevel = charge;
            }
         }
         catch (Exception x) {}
      }
   }

   public void doShutdownTimerExpired()
   {
      log.info("Primary power loss shutdown timer expired, " +
         "saving database, shutting down");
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
   // Alarming
   ////////////////////////////////////////////////////////////////

   public void addPlatformServiceAlarmListener(PlatformServiceAlarmListener listener)
   {
      getPowerAlarmProxy().addPlatformServiceAlarmListener(listener);
      getBatteryAlarmProxy().addPlatformServiceAlarmListener(listener);
   }

   public void removePlatformServiceAlarmListener(
                                          PlatformServiceAlarmListener listener)
   {
      getPowerAlarmProxy().removePlatformServiceAlarmListener(listener);
      getBatteryAlarmProxy().removePlatformServiceAlarmListener(listener);
   }

   /**
    * Not supported; alarms are fired through the power and battery proxies.
    */
   public void firePlatformServiceAlarmEvent(BPlatformServiceAlarmRecord alarmData)
   {
      throw new IllegalStateException();
   }

   /**
    * Not supported; alarms are handled through the power and battery proxies.
    */
   public BBoolean ackAlarm(BPlatformServiceAlarmRecord alarmData)
   {
      throw new IllegalStateException();
   }

   /**
    * Return a default battery alarm support.
    */
   static BPlatformAlarmSupport initBatteryAlarmSupport()
   {
      BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
      pas.setToFaultText(BFormat.make("%lexicon(platPower:batteryTestFail)%"));
      pas.setToNormalText(BFormat.make("%lexicon(platPower:batteryTestPassed)%"));

      HashMap<String, BString> map = new HashMap<String, BString>();
      map.put("alarmType", BString.make(ALARM_TYPE_BATTERY));
      pas.setMetaData(BFacets.make(map));

      return pas;
   }

   /**
    * Return a default alarm support.
    */
   static BPlatformAlarmSupport initPowerAlarmSupport()
   {
      BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
      pas.setSourceName(BFormat.make("%parent.displayName%"));
      pas.setToFaultText(BFormat.make("%lexicon(platPower:primaryPowerLost)%"));
      pas.setToNormalText(BFormat.make("%lexicon(platPower:primaryPowerRestored)%"));

      HashMap<String, BString> map = new HashMap<String, BString>();
      map.put("alarmType", BString.make(ALARM_TYPE_PRIMARY_POWER));
      pas.setMetaData(BFacets.make(map));

      return pas;
   }

   protected abstract void loadLibraries();

   public BIcon getIcon()
   {
      return icon;
   }

   private static final BIcon icon = BIcon.std("batteryFull.png");

   public Type[] getServiceTypes()
   {
      return new Type[] { TYPE };
   }

   public static Logger log = Logger.getLogger("power");
   private static final String DESCRIPTION_LEXICON_KEY =
      "PowerMonitorPlatformService.description";
   private Clock.Ticket primaryTicket;
   private Clock.Ticket pollTicket;
   private Clock.Ticket shutdownTicket;
   private Clock.Ticket dischargeTicket;
   int lastChargeLevel = -1;
   private boolean firstPass = true;
   private static final String ALARM_TYPE_PRIMARY_POWER = "primaryPower";
   private static final String ALARM_TYPE_BATTERY       = "battery";
}

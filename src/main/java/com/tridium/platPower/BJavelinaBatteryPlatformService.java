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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.data.BIDataValue;
import javax.baja.dataRecovery.BIDataRecoveryService;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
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
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;


@NiagaraType
@NiagaraProperty(
  name = "primaryPowerPresent",
  type = "boolean",
  defaultValue = "true",
  flags = Flags.READONLY
)
@NiagaraProperty(
  name = "shutdownDelay",
  type = "BRelTime",
  defaultValue = "BRelTime.makeMinutes(10)",
  facets = @Facet("BFacets.make(new String[] { BFacets.SHOW_SECONDS, BFacets.MIN }, " +
                           "new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes(0) })")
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
  flags = Flags.HIDDEN | Flags.TRANSIENT
)
@NiagaraProperty(
  name = "nimhBattery",
  type = "BBattery",
  defaultValue = "new BNimhBattery()",
  flags = Flags.READONLY | Flags.TRANSIENT
)
@NiagaraProperty(
  name = "nimhBatteryGood",
  type = "boolean",
  defaultValue = "true",
  flags = Flags.READONLY
)
@NiagaraProperty(
  name = "nimhBatteryTimeOfLastTest",
  type = "BAbsTime",
  defaultValue = "BAbsTime.make()",
  flags = Flags.READONLY
)
@NiagaraProperty(
  name = "nimhBatteryAlarmSupport",
  type = "BPlatformAlarmSupport",
  defaultValue = "initNimhBatteryAlarmSupport()"
)
@NiagaraProperty(
  name = "nimhBatteryAlarmProxy",
  type = "BPlatformAlarmProxy",
  defaultValue = "new BPlatformAlarmProxy()",
  flags = Flags.HIDDEN | Flags.TRANSIENT
)
 @NiagaraProperty(
  name = "slaBatteryPresent",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraProperty(
  name = "slaBattery",
  type = "BBattery",
  defaultValue = "new BExternalSlaBattery()",
  flags = Flags.READONLY | Flags.TRANSIENT
)
@NiagaraProperty(
  name = "slaBatteryGood",
  type = "boolean",
  defaultValue = "false",
  flags = Flags.READONLY
)
@NiagaraProperty(
  name = "slaBatteryTimeOfLastTest",
  type = "BAbsTime",
  defaultValue = "BAbsTime.make()",
  flags = Flags.READONLY
)
@NiagaraProperty(
  name = "useDisplayWithSlaBattery",
  type = "boolean",
  defaultValue = "false",
  flags = Flags.HIDDEN
)
@NiagaraProperty(
  name = "slaBatteryAlarmSupport",
  type = "BPlatformAlarmSupport",
  defaultValue = "initSlaBatteryAlarmSupport()"
)
@NiagaraProperty(
  name = "slaBatteryAlarmProxy",
  type = "BPlatformAlarmProxy",
  defaultValue = "new BPlatformAlarmProxy()",
  flags = Flags.HIDDEN | Flags.TRANSIENT
)
@NiagaraProperty(
  name = "upsPresent",
  type = "boolean",
  defaultValue = "false"
)
@NiagaraProperty(
  name = "upsAcPowerPresent",
  type = "boolean",
  defaultValue = "false",
  flags = Flags.READONLY
)
@NiagaraProperty(
  name = "upsPowerAlarmSupport",
  type = "BPlatformAlarmSupport",
  defaultValue = "initUpsPowerAlarmSupport()"
)
@NiagaraProperty(
  name = "upsPowerAlarmProxy",
  type = "BPlatformAlarmProxy",
  defaultValue = "new BPlatformAlarmProxy()",
  flags = Flags.HIDDEN | Flags.TRANSIENT
)
@NiagaraProperty(
  name = "upsBattery",
  type = "BBattery",
  defaultValue = "new BUpsBattery()",
  flags = Flags.READONLY | Flags.TRANSIENT
)
@NiagaraProperty(
  name = "upsBatteryGood",
  type = "boolean",
  defaultValue = "false",
  flags = Flags.READONLY
)
@NiagaraProperty(
  name = "upsBatteryTimeOfLastTest",
  type = "BAbsTime",
  defaultValue = "BAbsTime.make()",
  flags = Flags.READONLY
)
@NiagaraProperty(
  name = "upsBatteryAlarmSupport",
  type = "BPlatformAlarmSupport",
  defaultValue = "initUpsBatteryAlarmSupport()"
)
@NiagaraProperty(
  name = "upsBatteryAlarmProxy",
  type = "BPlatformAlarmProxy",
  defaultValue = "new BPlatformAlarmProxy()",
  flags = Flags.HIDDEN | Flags.TRANSIENT
)
@NiagaraAction(
  name = "primaryTimerExpired",
  flags = Flags.HIDDEN
)
@NiagaraAction(
  name = "pollTimerExpired",
  flags = Flags.HIDDEN
)
@NiagaraAction(
  name = "shutdownTimerExpired",
  flags = Flags.HIDDEN
)
@NiagaraAction(
  name = "dischargeTimerExpired",
  flags = Flags.HIDDEN
)
public class BJavelinaBatteryPlatformService
  extends BPlatformService
  implements BIAlarmablePlatformService, BIPowerService
{
  @Generated
  public static final Property primaryPowerPresent = newProperty(Flags.READONLY, true, null);

  @Generated
  public boolean getPrimaryPowerPresent() { return getBoolean(primaryPowerPresent); }

  @Generated
  public void setPrimaryPowerPresent(boolean v) { setBoolean(primaryPowerPresent, v, null); }

  @Generated
  public static final Property shutdownDelay = newProperty(0, BRelTime.makeMinutes(10),
    BFacets.make(new String[] { BFacets.SHOW_SECONDS, BFacets.MIN },
                 new BIDataValue[] { BBoolean.TRUE, BRelTime.makeMinutes(0) }));

  @Generated
  public BRelTime getShutdownDelay() { return (BRelTime)get(shutdownDelay); }

  @Generated
  public void setShutdownDelay(BRelTime v) { set(shutdownDelay, v, null); }

  @Generated
  public static final Property powerAlarmSupport = newProperty(0, initPowerAlarmSupport(), null);

  @Generated
  public BPlatformAlarmSupport getPowerAlarmSupport() { return (BPlatformAlarmSupport)get(powerAlarmSupport); }

  @Generated
  public void setPowerAlarmSupport(BPlatformAlarmSupport v) { set(powerAlarmSupport, v, null); }

  @Generated
  public static final Property powerAlarmProxy = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BPlatformAlarmProxy(), null);

  @Generated
  public BPlatformAlarmProxy getPowerAlarmProxy() { return (BPlatformAlarmProxy)get(powerAlarmProxy); }

  @Generated
  public void setPowerAlarmProxy(BPlatformAlarmProxy v) { set(powerAlarmProxy, v, null); }

  @Generated
  public static final Property nimhBattery = newProperty(Flags.READONLY | Flags.TRANSIENT, new BNimhBattery(), null);

  @Generated
  public BBattery getNimhBattery() { return (BBattery)get(nimhBattery); }

  @Generated
  public void setNimhBattery(BBattery v) { set(nimhBattery, v, null); }

  @Generated
  public static final Property nimhBatteryGood = newProperty(Flags.READONLY, true, null);

  @Generated
  public boolean getNimhBatteryGood() { return getBoolean(nimhBatteryGood); }

  @Generated
  public void setNimhBatteryGood(boolean v) { setBoolean(nimhBatteryGood, v, null); }

  @Generated
  public static final Property nimhBatteryTimeOfLastTest = newProperty(Flags.READONLY, BAbsTime.make(), null);

  @Generated
  public BAbsTime getNimhBatteryTimeOfLastTest() { return (BAbsTime)get(nimhBatteryTimeOfLastTest); }

  @Generated
  public void setNimhBatteryTimeOfLastTest(BAbsTime v) { set(nimhBatteryTimeOfLastTest, v, null); }

  @Generated
  public static final Property nimhBatteryAlarmSupport = newProperty(0, initNimhBatteryAlarmSupport(), null);

  @Generated
  public BPlatformAlarmSupport getNimhBatteryAlarmSupport() { return (BPlatformAlarmSupport)get(nimhBatteryAlarmSupport); }

  @Generated
  public void setNimhBatteryAlarmSupport(BPlatformAlarmSupport v) { set(nimhBatteryAlarmSupport, v, null); }

  @Generated
  public static final Property nimhBatteryAlarmProxy = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BPlatformAlarmProxy(), null);

  @Generated
  public BPlatformAlarmProxy getNimhBatteryAlarmProxy() { return (BPlatformAlarmProxy)get(nimhBatteryAlarmProxy); }

  @Generated
  public void setNimhBatteryAlarmProxy(BPlatformAlarmProxy v) { set(nimhBatteryAlarmProxy, v, null); }

  @Generated
  public static final Property slaBatteryPresent = newProperty(0, false, null);

  @Generated
  public boolean getSlaBatteryPresent() { return getBoolean(slaBatteryPresent); }

  @Generated
  public void setSlaBatteryPresent(boolean v) { setBoolean(slaBatteryPresent, v, null); }

  @Generated
  public static final Property slaBattery = newProperty(Flags.READONLY | Flags.TRANSIENT, new BExternalSlaBattery(), null);

  @Generated
  public BBattery getSlaBattery() { return (BBattery)get(slaBattery); }

  @Generated
  public void setSlaBattery(BBattery v) { set(slaBattery, v, null); }

  @Generated
  public static final Property slaBatteryGood = newProperty(Flags.READONLY, false, null);

  @Generated
  public boolean getSlaBatteryGood() { return getBoolean(slaBatteryGood); }

  @Generated
  public void setSlaBatteryGood(boolean v) { setBoolean(slaBatteryGood, v, null); }

  @Generated
  public static final Property slaBatteryTimeOfLastTest = newProperty(Flags.READONLY, BAbsTime.make(), null);

  @Generated
  public BAbsTime getSlaBatteryTimeOfLastTest() { return (BAbsTime)get(slaBatteryTimeOfLastTest); }

  @Generated
  public void setSlaBatteryTimeOfLastTest(BAbsTime v) { set(slaBatteryTimeOfLastTest, v, null); }

  @Generated
  public static final Property useDisplayWithSlaBattery = newProperty(Flags.HIDDEN, false, null);

  @Generated
  public boolean getUseDisplayWithSlaBattery() { return getBoolean(useDisplayWithSlaBattery); }

  @Generated
  public void setUseDisplayWithSlaBattery(boolean v) { setBoolean(useDisplayWithSlaBattery, v, null); }

  @Generated
  public static final Property slaBatteryAlarmSupport = newProperty(0, initSlaBatteryAlarmSupport(), null);

  @Generated
  public BPlatformAlarmSupport getSlaBatteryAlarmSupport() { return (BPlatformAlarmSupport)get(slaBatteryAlarmSupport); }

  @Generated
  public void setSlaBatteryAlarmSupport(BPlatformAlarmSupport v) { set(slaBatteryAlarmSupport, v, null); }

  @Generated
  public static final Property slaBatteryAlarmProxy = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BPlatformAlarmProxy(), null);

  @Generated
  public BPlatformAlarmProxy getSlaBatteryAlarmProxy() { return (BPlatformAlarmProxy)get(slaBatteryAlarmProxy); }

  @Generated
  public void setSlaBatteryAlarmProxy(BPlatformAlarmProxy v) { set(slaBatteryAlarmProxy, v, null); }

  @Generated
  public static final Property upsPresent = newProperty(0, false, null);

  @Generated
  public boolean getUpsPresent() { return getBoolean(upsPresent); }

  @Generated
  public void setUpsPresent(boolean v) { setBoolean(upsPresent, v, null); }

  @Generated
  public static final Property upsAcPowerPresent = newProperty(Flags.READONLY, false, null);

  @Generated
  public boolean getUpsAcPowerPresent() { return getBoolean(upsAcPowerPresent); }

  @Generated
  public void setUpsAcPowerPresent(boolean v) { setBoolean(upsAcPowerPresent, v, null); }

  @Generated
  public static final Property upsPowerAlarmSupport = newProperty(0, initUpsPowerAlarmSupport(), null);

  @Generated
  public BPlatformAlarmSupport getUpsPowerAlarmSupport() { return (BPlatformAlarmSupport)get(upsPowerAlarmSupport); }

  @Generated
  public void setUpsPowerAlarmSupport(BPlatformAlarmSupport v) { set(upsPowerAlarmSupport, v, null); }

  @Generated
  public static final Property upsPowerAlarmProxy = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BPlatformAlarmProxy(), null);

  @Generated
  public BPlatformAlarmProxy getUpsPowerAlarmProxy() { return (BPlatformAlarmProxy)get(upsPowerAlarmProxy); }

  @Generated
  public void setUpsPowerAlarmProxy(BPlatformAlarmProxy v) { set(upsPowerAlarmProxy, v, null); }

  @Generated
  public static final Property upsBattery = newProperty(Flags.READONLY | Flags.TRANSIENT, new BUpsBattery(), null);

  @Generated
  public BBattery getUpsBattery() { return (BBattery)get(upsBattery); }

  @Generated
  public void setUpsBattery(BBattery v) { set(upsBattery, v, null); }

  @Generated
  public static final Property upsBatteryGood = newProperty(Flags.READONLY, false, null);

  @Generated
  public boolean getUpsBatteryGood() { return getBoolean(upsBatteryGood); }

  @Generated
  public void setUpsBatteryGood(boolean v) { setBoolean(upsBatteryGood, v, null); }

  @Generated
  public static final Property upsBatteryTimeOfLastTest = newProperty(Flags.READONLY, BAbsTime.make(), null);

  @Generated
  public BAbsTime getUpsBatteryTimeOfLastTest() { return (BAbsTime)get(upsBatteryTimeOfLastTest); }

  @Generated
  public void setUpsBatteryTimeOfLastTest(BAbsTime v) { set(upsBatteryTimeOfLastTest, v, null); }

  @Generated
  public static final Property upsBatteryAlarmSupport = newProperty(0, initUpsBatteryAlarmSupport(), null);

  @Generated
  public BPlatformAlarmSupport getUpsBatteryAlarmSupport() { return (BPlatformAlarmSupport)get(upsBatteryAlarmSupport); }

  @Generated
  public void setUpsBatteryAlarmSupport(BPlatformAlarmSupport v) { set(upsBatteryAlarmSupport, v, null); }

  @Generated
  public static final Property upsBatteryAlarmProxy = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BPlatformAlarmProxy(), null);

  @Generated
  public BPlatformAlarmProxy getUpsBatteryAlarmProxy() { return (BPlatformAlarmProxy)get(upsBatteryAlarmProxy); }

  @Generated
  public void setUpsBatteryAlarmProxy(BPlatformAlarmProxy v) { set(upsBatteryAlarmProxy, v, null); }

  @Generated
  public static final Action primaryTimerExpired = newAction(Flags.HIDDEN, null);

  @Generated
  public void primaryTimerExpired() { invoke(primaryTimerExpired, null, null); }

  @Generated
  public static final Action pollTimerExpired = newAction(Flags.HIDDEN, null);

  @Generated
  public void pollTimerExpired() { invoke(pollTimerExpired, null, null); }

  @Generated
  public static final Action shutdownTimerExpired = newAction(Flags.HIDDEN, null);

  @Generated
  public void shutdownTimerExpired() { invoke(shutdownTimerExpired, null, null); }

  @Generated
  public static final Action dischargeTimerExpired = newAction(Flags.HIDDEN, null);

  @Generated
  public void dischargeTimerExpired() { invoke(dischargeTimerExpired, null, null); }

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BJavelinaBatteryPlatformService.class);

  public BJavelinaBatteryPlatformService()
  {
    setPlatformServiceDescription(getLexicon().getText("PowerMonitorPlatformService.description"));
  }

  public void doStationStarted(BStation station)
  {
    super.doStationStarted(station);

    try
    {
      BSystemPlatformService sysService = (BSystemPlatformService)
                                          Sys.getService(BSystemPlatformService.TYPE);
      if (sysService instanceof BSystemPlatformServiceQnxLegacy)
      {
        BSystemPlatformServiceQnxLegacy sysServiceQnx =
          (BSystemPlatformServiceQnxLegacy) sysService;
        sysServiceQnx.checkPropertiesLoaded();
        if (!sysServiceQnx.getIsBatteryPresent())
          return;
      }
    }
    catch(ServiceNotFoundException e)
    {}

    loadLibraries();

    getNimhBatteryAlarmProxy().setAlarmSupport(getNimhBatteryAlarmSupport());
    getSlaBatteryAlarmProxy().setAlarmSupport(getSlaBatteryAlarmSupport());
    getPowerAlarmProxy().setAlarmSupport(getPowerAlarmSupport());
    getUpsPowerAlarmProxy().setAlarmSupport(getUpsPowerAlarmSupport());
    getUpsBatteryAlarmProxy().setAlarmSupport(getUpsBatteryAlarmSupport());

    doPrimaryTimerExpired();
    doPollTimerExpired();

    boolean tenMinuteDefault = false;
    try
    {
      BIDataRecoveryService dataRecoveryService =
        (BIDataRecoveryService)Sys.getService(BIDataRecoveryService.TYPE);
      if (dataRecoveryService.isEnabled())
      {
        BComponent serviceAsComponent = (BComponent)dataRecoveryService;
        Property prop = serviceAsComponent.getProperty("dataRecoveryStatus");
        BFrozenEnum status = (BFrozenEnum) serviceAsComponent.get(prop);
        if ((status != null)
            && ((status.getOrdinal() != 8)))
          tenMinuteDefault = true;
      }
    }
    catch(Exception ex)
    {
    }

    if (!tenMinuteDefault && !getSlaBatteryPresent()
        && (getShutdownDelay().getMillis() > BRelTime.makeMinutes(1).getMillis()))
    {
      setShutdownDelay(BRelTime.makeMinutes(1));
      ((BSystemPlatformService)Sys.getService(BSystemPlatformService.TYPE)).
            savePlatformServiceProperties();
    }

    primaryTicket = Clock.schedulePeriodically(this, BRelTime.SECOND, primaryTimerExpired, null);
    pollTicket = Clock.schedulePeriodically(this, BRelTime.MINUTE, pollTimerExpired, null);
  }

  protected void loadLibraries()
  {
    log.fine("Loading libPower.so...");
    PowerdQnx.loadLibraries();
    PowerdQnx.open();
  }
  
  public final void serviceStopped() throws Exception
  {
    super.serviceStopped();
    if (primaryTicket != null) primaryTicket.cancel();
    if (pollTicket != null) pollTicket.cancel();
  }



  public boolean isPrimaryPresent()
  {
    return PowerdQnx.isPrimaryPresent();
  }

  int lastChargeLevel = -1;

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
        if (getSlaBatteryPresent())
        {
          if ((!getNimhBattery().isBatteryGood())
              || (!getSlaBattery().isBatteryGood()))
          {
            log.info("Batteries bad, shutting down immediately");
            doShutdownTimerExpired();
            return;
          }
        }
        else
        {
          if (!getNimhBattery().isBatteryGood())
          {
            log.info("Battery bad, shutting down immediately");
            doShutdownTimerExpired();
            return;
          }
        }

        if (shutdownTicket != null) shutdownTicket.cancel();
        shutdownTicket = Clock.schedule(this, getShutdownDelay(), shutdownTimerExpired, null);

        lastChargeLevel = PowerdQnx.getBatteryCharge();
        dischargeTicket = Clock.schedulePeriodically(
          this, BRelTime.SECOND, dischargeTimerExpired, null);

        BPlatformServiceAlarmRecord alarm = getPowerAlarmSupport().makeNewFaultAlarm();
        getPowerAlarmProxy().firePlatformServiceAlarmEvent(alarm);
      }
    }
    else
    {
      if (!lastPrimaryPresent)
      {
        log.info("Primary power restored");
        if (shutdownTicket != null) shutdownTicket.cancel();
        if (dischargeTicket != null) dischargeTicket.cancel();
        BPlatformServiceAlarmRecord alarm = getPowerAlarmSupport().makeToNormal();
        getPowerAlarmProxy().firePlatformServiceAlarmEvent(alarm);
      }
    }

    firstPass = false;
    
    if (getUpsPresent())
    {
      boolean upsPowerPresent = PowerdQnx.isUpsPowerPresent();
      boolean lastUpsPowerPresent = getUpsAcPowerPresent();
      setUpsAcPowerPresent(upsPowerPresent);
      if (upsPowerPresent != lastUpsPowerPresent)
      {
        BPlatformServiceAlarmRecord alarm;
        if (!upsPowerPresent)
        {
          log.info("UPS power lost");
          alarm = getUpsPowerAlarmSupport().makeNewFaultAlarm();
        }
        else
        {
          log.info("UPS power restored");
          alarm = getUpsPowerAlarmSupport().makeToNormal();
        }
        getUpsPowerAlarmProxy().firePlatformServiceAlarmEvent(alarm);
      }
    }
  }
  
  public boolean checkBattery(BBattery battery, String batteryName, boolean lastBatteryOk, 
                              BPlatformAlarmSupport batteryAlarm, BPlatformAlarmProxy proxy)
  {
    try
    {
      boolean batteryOk = battery.isBatteryGood();
      if (log.isLoggable(Level.FINE))
        log.fine("checking battery " + batteryName + "[" + battery + "] -> batteryOk = " + batteryOk);
      if (batteryOk != lastBatteryOk)
      {
        if (!batteryOk && lastBatteryOk)
        {
          log.info(batteryName + " battery test failed");
          BPlatformServiceAlarmRecord alarm = batteryAlarm.makeNewFaultAlarm();
          proxy.firePlatformServiceAlarmEvent(alarm);
        }
        else if (batteryOk && !lastBatteryOk)
        {
          log.info(batteryName + " battery test passed");
          BPlatformServiceAlarmRecord alarm = batteryAlarm.makeToNormal();
          proxy.firePlatformServiceAlarmEvent(alarm);
        }
      }
      return batteryOk;
    }
    catch(Exception e)
    {
      log.log(Level.SEVERE, "problem checking battery " + batteryName, e);
    }
    return false;
  } 

  public void doPollTimerExpired()
  {
    

    if (!isPrimaryPresent())
      return;

    BBattery nimh = getNimhBattery();
    boolean nimhOk = checkBattery(getNimhBattery(), "NiMH", getNimhBatteryGood(),
      getNimhBatteryAlarmSupport(), getNimhBatteryAlarmProxy());
    setNimhBatteryTimeOfLastTest(nimh.getTestTime());
    setNimhBatteryGood(nimhOk);

    nimh.refresh();

    if (getSlaBatteryPresent())
    {
      BBattery sla = getSlaBattery();
      boolean slaOk = checkBattery(getSlaBattery(), "SLA", getSlaBatteryGood(),
        getSlaBatteryAlarmSupport(), getSlaBatteryAlarmProxy());
      setSlaBatteryTimeOfLastTest(sla.getTestTime());
      setSlaBatteryGood(slaOk);

      sla.refresh();
    }

    if (getUpsPresent())
    {
      BBattery ups = getUpsBattery();
      boolean upsOk = checkBattery(getUpsBattery(), "UPS", getUpsBatteryGood(),
        getUpsBatteryAlarmSupport(), getUpsBatteryAlarmProxy());
      setUpsBatteryTimeOfLastTest(ups.getTestTime());
      setUpsBatteryGood(upsOk);

      ups.refresh();
    }
  }

  public void doDischargeTimerExpired()
  {
    int charge = PowerdQnx.getBatteryCharge();
    if (charge == 0)
    {
      log.info("NiMH battery discharged, shutting down");
      doShutdownTimerExpired();
    }
    else
    {
      if (charge != lastChargeLevel)
      {
        log.info("NiMH charge was ~" + lastChargeLevel + " %, now ~" + charge + "%");
        lastChargeLevel = charge;
      }
    }
  }

  public void doShutdownTimerExpired()
  {

    log.info("Primary power loss shutdown timer expired, saving database, shutting down");
    if (dischargeTicket != null) dischargeTicket.cancel();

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


  public void addPlatformServiceAlarmListener(PlatformServiceAlarmListener listener)
  {
    getPowerAlarmProxy().addPlatformServiceAlarmListener(listener);
    getNimhBatteryAlarmProxy().addPlatformServiceAlarmListener(listener);
    getSlaBatteryAlarmProxy().addPlatformServiceAlarmListener(listener);
    getUpsPowerAlarmProxy().addPlatformServiceAlarmListener(listener);
    getUpsBatteryAlarmProxy().addPlatformServiceAlarmListener(listener);
  }

  public void removePlatformServiceAlarmListener(PlatformServiceAlarmListener listener)
  {
    getPowerAlarmProxy().removePlatformServiceAlarmListener(listener);
    getNimhBatteryAlarmProxy().removePlatformServiceAlarmListener(listener);
    getSlaBatteryAlarmProxy().removePlatformServiceAlarmListener(listener);
    getUpsPowerAlarmProxy().removePlatformServiceAlarmListener(listener);
    getUpsBatteryAlarmProxy().removePlatformServiceAlarmListener(listener);
  }

  public void firePlatformServiceAlarmEvent(BPlatformServiceAlarmRecord alarmData)
  {
    throw new IllegalStateException();
  }

  public BBoolean ackAlarm(BPlatformServiceAlarmRecord alarmData)
  {
    throw new IllegalStateException();
  }

 
  static BPlatformAlarmSupport initNimhBatteryAlarmSupport()
  {
    BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
    pas.setToFaultText(BFormat.make("%lexicon(platPower:nimhBatteryTestFail)%"));
    pas.setToNormalText(BFormat.make("%lexicon(platPower:nimhBatteryTestPassed)%"));

    HashMap<String,BString> map = new HashMap<String,BString>();
    map.put("alarmType", BString.make("nimhBattery"));
    pas.setMetaData(BFacets.make(map));
    return pas;
  }
 
  static BPlatformAlarmSupport initSlaBatteryAlarmSupport()
  {
    BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
    pas.setToFaultText(BFormat.make("%lexicon(platPower:slaBatteryTestFail)%"));
    pas.setToNormalText(BFormat.make("%lexicon(platPower:slaBatteryTestPassed)%"));

    HashMap<String,BString> map = new HashMap<String,BString>();
    map.put("alarmType", BString.make("slaBattery"));
    pas.setMetaData(BFacets.make(map));
    return pas;
  }
 
  static BPlatformAlarmSupport initPowerAlarmSupport()
  {
    BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
    pas.setSourceName(BFormat.make("%parent.displayName%"));
    pas.setToFaultText(BFormat.make("%lexicon(platPower:primaryPowerLost)%"));
    pas.setToNormalText(BFormat.make("%lexicon(platPower:primaryPowerRestored)%"));

    HashMap<String,BString> map = new HashMap<String,BString>();
    map.put("alarmType", BString.make("primaryPower"));
    pas.setMetaData(BFacets.make(map));
    return pas;
  }
 
  static BPlatformAlarmSupport initUpsPowerAlarmSupport()
  {
    BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
    pas.setSourceName(BFormat.make("%parent.displayName%"));
    pas.setToFaultText(BFormat.make("%lexicon(platPower:upsPrimaryPowerLost)%"));
    pas.setToNormalText(
      BFormat.make("%lexicon(platPower:upsPrimaryPowerRestored)%"));

    HashMap<String,BString> map = new HashMap<String,BString>();
    map.put("alarmType", BString.make("upsPower"));
    pas.setMetaData(BFacets.make(map));
    return pas;
  }

  static BPlatformAlarmSupport initUpsBatteryAlarmSupport()
  {
    BPlatformAlarmSupport pas = new BPlatformAlarmSupport();
    pas.setSourceName(BFormat.make("%parent.displayName%"));
    pas.setToFaultText(BFormat.make("%lexicon(platPower:upsBatteryTestFail)%"));
    pas.setToNormalText(
      BFormat.make("%lexicon(platPower:upsBatteryTestPassed)%"));

    HashMap<String,BString> map = new HashMap<String,BString>();
    map.put("alarmType", BString.make("upsBattery"));
    pas.setMetaData(BFacets.make(map));
    return pas;
  }




  public BIcon getIcon() { return icon; }
  private static final BIcon icon = BIcon.std("batteryFull.png");

  public Type[] getServiceTypes() { return new Type[] { TYPE }; }

  public static Logger log = Logger.getLogger("power");

  private Clock.Ticket primaryTicket;
  private Clock.Ticket pollTicket;
  private Clock.Ticket shutdownTicket;
  private Clock.Ticket dischargeTicket;

  boolean firstPass = true;



  public boolean isValidPlatform()
  {
    return false;
  }

 
  private static final String ALARM_TYPE_PRIMARY_POWER  = "primaryPower";
  private static final String ALARM_TYPE_NIMH_BATTERY   = "nimhBattery";
  private static final String ALARM_TYPE_SLA_BATTERY    = "slaBattery";
  private static final String ALARM_TYPE_UPS_POWER      = "upsPower";
  private static final String ALARM_TYPE_UPS_BATTERY    = "upsBattery";


}

package com.tridium.mobile.ux;

import com.tridium.mobile.ux.alarm.BMobileAlarmConsoleApp;
import com.tridium.mobile.ux.history.BMobileHistoryApp;
import com.tridium.mobile.ux.propsheet.BMobilePropertySheetApp;
import com.tridium.mobile.ux.schedule.BMobileScheduleApp;

import javax.baja.app.BAppFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * BNiagaraMobileWebApps is the folder containing the
 * Niagara mobile web apps.
 *
 */
@NiagaraType //NiagaraType annotation marks the type as Niagara-registered at build-time. 
             // DO NOT REMOVE
@NiagaraProperties({
  @NiagaraProperty(
    name = "propSheetApp",
    type = "BMobilePropertySheetApp",
    defaultValue = "new BMobilePropertySheetApp()"
  ),
  @NiagaraProperty(
    name = "alarmApp",
    type = "BMobileAlarmConsoleApp",
    defaultValue = "new BMobileAlarmConsoleApp()"
  ),
  @NiagaraProperty(
      name = "historyApp",
      type = "BMobileHistoryApp",
      defaultValue = "new BMobileHistoryApp()"
    ),
  @NiagaraProperty(
      name = "scheduleApp",
      type = "BMobileScheduleApp",
      defaultValue = "new BMobileScheduleApp()"
    )
  })
public final class BNiagaraMobileWebApps extends BAppFolder
{

////////////////////////////////////////////////////////////////
//Property "propSheetApp"
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property propSheetApp = newProperty(0, new BMobilePropertySheetApp(), null);

  @Generated
  public BMobilePropertySheetApp getPropSheetApp() { return (BMobilePropertySheetApp)get(propSheetApp); }

  @Generated
  public void setPropSheetApp(BMobilePropertySheetApp v) { set(propSheetApp, v, null); }

////////////////////////////////////////////////////////////////
//Property "alarmApp"
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property alarmApp = newProperty(0, new BMobileAlarmConsoleApp(), null);

  @Generated
  public BMobileAlarmConsoleApp getAlarmApp() { return (BMobileAlarmConsoleApp)get(alarmApp); }

  @Generated
  public void setAlarmApp(BMobileAlarmConsoleApp v) { set(alarmApp, v, null); }

////////////////////////////////////////////////////////////////
//Property "historyApp"
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property historyApp = newProperty(0, new BMobileHistoryApp(), null);

  @Generated
  public BMobileHistoryApp getHistoryApp() { return (BMobileHistoryApp)get(historyApp); }

  @Generated
  public void setHistoryApp(BMobileHistoryApp v) { set(historyApp, v, null); }

////////////////////////////////////////////////////////////////
//Property "scheduleApp"
////////////////////////////////////////////////////////////////

  @Generated
  public static final Property scheduleApp = newProperty(0, new BMobileScheduleApp(), null);

  @Generated
  public BMobileScheduleApp getScheduleApp() { return (BMobileScheduleApp)get(scheduleApp); }

  @Generated
  public void setScheduleApp(BMobileScheduleApp v) { set(scheduleApp, v, null); }

  @Override
  public BIcon getIcon() { return icon; }
  
  @Override
  public String getAppDisplayName(Context cx)
  {
    return Lexicon.make(TYPE.getModule(), cx).get("niagaraMobileApps");
  }
  
  @Override
  public BIcon getAppDisplayIcon() { return appIcon; }
  

////////////////////////////////////////////////////////////////
//Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  /* <editor-fold defaultstate="collapsed" desc="Type definition"> */
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraMobileWebApps.class);
  /* </editor-fold> desc="Type definition" */

  
  private static final BIcon icon = BIcon.make("module://mobile/rc/niagara.png");
  private static final BIcon appIcon = BIcon.make("module://mobile/rc/niagaraApps.png");
  

}

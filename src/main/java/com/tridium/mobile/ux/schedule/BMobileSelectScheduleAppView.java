package com.tridium.mobile.ux.schedule;

import com.tridium.mobile.ux.util.BMobileSelectAppView;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * View for serving up the schedule select template.
 */
@NiagaraType(
  agent = @AgentOn(types = "mobile:MobileScheduleApp", app = "defaultMobile", requiredPermissions = "r")
)
@NiagaraSingleton
public final class BMobileSelectScheduleAppView
  extends BMobileSelectAppView
{

////////////////////////////////////////////////////////////////
// TYPE
////////////////////////////////////////////////////////////////

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off
@Override
@Generated
public Type getType() { return TYPE; }
@Generated
public static final Type TYPE = Sys.loadType(BMobileSelectScheduleAppView.class);
  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  private BMobileSelectScheduleAppView()
  {
  }

  @Generated
  public static final BMobileSelectScheduleAppView INSTANCE = new BMobileSelectScheduleAppView();

  @Override
  public Type getMobileAppType()
  {
    return BMobileScheduleApp.TYPE;
  }

  @Override
  protected String getTitle(Context cx)
  {
    Lexicon lex = Lexicon.make(TYPE.getModule(), cx);
    return lex.get("schedule.select.title");
  }

  @Override
  protected String getNoneFoundMessage(Context cx)
  {
    Lexicon lex = Lexicon.make(TYPE.getModule(), cx);
    return lex.get("schedule.select.noneFound");
  }

  @Override
  protected String getQueryOrd(Context cx)
  {
    return "station:|slot:/|bql:select displayName, navOrd from  schedule:CompositeSchedule stop";
  }
}

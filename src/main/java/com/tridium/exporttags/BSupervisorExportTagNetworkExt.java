package com.tridium.exporttags;

import com.tridium.exporttags.category.BCategoryFilterExt;
import com.tridium.exporttags.util.BConnectInfo;
import com.tridium.exporttags.util.BExportTagWorker;
import com.tridium.exporttags.util.BStationInformation;
import com.tridium.fox.session.Fox;
import com.tridium.fox.session.FoxSession;
import com.tridium.nd.BNiagaraNetwork;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.alarm.BIAlarmSource;
import javax.baja.driver.BNetworkExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraTopics;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIService;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/**
 * This is the supervisor ExportTagNetworkExt for the supervisor station
 * in the station join operation. This type of component is placed
 * under the station's NiagaraNetwork.
 *
 */
@NiagaraType
/*
 The worker property is needed to process export tag jobs asynchronously.
 */
@NiagaraProperty(
  name = "worker",
  type = "BExportTagWorker",
  defaultValue = "new BExportTagWorker()",
  flags = Flags.HIDDEN
)
/*
 The status of this service, taken from the associated BNiagaraNetwork.
 */
@NiagaraProperty(
  name = "status",
  type = "BStatus",
  defaultValue = "BStatus.ok",
  flags = 67
)
/*
 This is used to filter the points that can be imported and joined.
 */
@NiagaraProperty(
  name = "categoryFilters",
  type = "BCategoryFilterExt",
  defaultValue = "new BCategoryFilterExt()"
)
/*
 This indicates the information that this station will advertise
 when it is an alarm source as part of the addresses that
 subordinate stations use to monitor alarm sources.
 */
@NiagaraProperty(
  name = "alarmSourceInfo",
  type = "BAlarmSourceInfo",
  defaultValue = "new BAlarmSourceInfo()"
)
/*
 This is the time of the last join operation initiated from this station.
 */
@NiagaraProperty(
  name = "lastJoin",
  type = "BAbsTime",
  defaultValue = "BAbsTime.NULL",
  flags = Flags.READONLY
)
/*
 This is the location in the target station folder tree where imported folders and points will be placed.
 */
@NiagaraProperty(
  name = "stationFolderPath",
  type = "BOrd",
  defaultValue = "BOrd.make(\"slot:\")",
  facets = {
    @Facet(name = "BFacets.FIELD_EDITOR", value = "\"exportTags:OrdVariableFE\"")
  }
)
@NiagaraProperty(
  name = "profileExportTags",
  type = "boolean",
  defaultValue = "false"
)
/*
 This is the maximum number of items that will be kept in the job log for a station join.
 */
@NiagaraProperty(
  name = "logLimit",
  type = "int",
  defaultValue = "600",
  facets = {
    @Facet(name = "BFacets.MIN", value = "-1"),
    @Facet(name = "BFacets.MAX", value = "10000")
  }
)
/*
 Used to acknowledge alarms set on nodes in the alarm source tree.
 */
@NiagaraAction(
  name = "ackAlarm",
  parameterType = "BAlarmRecord",
  defaultValue = "new BAlarmRecord()",
  returnType = "BBoolean",
  flags = Flags.HIDDEN
)
/*
 This action causes a join to be started.
 */
@NiagaraAction(
  name = "joinStation",
  parameterType = "BConnectInfo",
  defaultValue = "new BConnectInfo()",
  returnType = "BOrd",
  flags = Flags.HIDDEN
)
/*
 This topic is fired when a station join has successfully completed.
 */
@NiagaraTopic(
  name = "joinCompleted",
  eventType = "BString"
)
/*
 This topic is fired when a station join has failed.
 */
@NiagaraTopic(
  name = "joinFailed",
  eventType = "BString"
)
public final class BSupervisorExportTagNetworkExt
  extends BNetworkExt
  implements BIService, BIAlarmSource
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "worker"

  /**
   * Slot for the {@code worker} property.
   * @see #getWorker
   * @see #setWorker
   */
  @Generated
  public static final Property worker = newProperty(Flags.HIDDEN, new BExportTagWorker(), null);

  /**
   * Get the {@code worker} property.
   * @see #worker
   */
  @Generated
  public BExportTagWorker getWorker() { return (BExportTagWorker)get(worker); }

  /**
   * Set the {@code worker} property.
   * @see #worker
   */
  @Generated
  public void setWorker(BExportTagWorker v) { set(worker, v, null); }

  //endregion Property "worker"

  //region Property "status"

  /**
   * Slot for the {@code status} property.
   * @see #getStatus
   * @see #setStatus
   */
  @Generated
  public static final Property status = newProperty(67, BStatus.ok, null);

  /**
   * Get the {@code status} property.
   * @see #status
   */
  @Generated
  public BStatus getStatus() { return (BStatus)get(status); }

  /**
   * Set the {@code status} property.
   * @see #status
   */
  @Generated
  public void setStatus(BStatus v) { set(status, v, null); }

  //endregion Property "status"

  //region Property "categoryFilters"

  /**
   * Slot for the {@code categoryFilters} property.
   * This is used to filter the points that can be imported and joined.
   * @see #getCategoryFilters
   * @see #setCategoryFilters
   */
  @Generated
  public static final Property categoryFilters = newProperty(0, new BCategoryFilterExt(), null);

  /**
   * Get the {@code categoryFilters} property.
   * This is used to filter the points that can be imported and joined.
   * @see #categoryFilters
   */
  @Generated
  public BCategoryFilterExt getCategoryFilters() { return (BCategoryFilterExt)get(categoryFilters); }

  /**
   * Set the {@code categoryFilters} property.
   * This is used to filter the points that can be imported and joined.
   * @see #categoryFilters
   */
  @Generated
  public void setCategoryFilters(BCategoryFilterExt v) { set(categoryFilters, v, null); }

  //endregion Property "categoryFilters"

  //region Property "alarmSourceInfo"

  /**
   * Slot for the {@code alarmSourceInfo} property.
   * This indicates the information that this station will advertise
   * when it is an alarm source as part of the addresses that
   * subordinate stations use to monitor alarm sources.
   * @see #getAlarmSourceInfo
   * @see #setAlarmSourceInfo
   */
  @Generated
  public static final Property alarmSourceInfo = newProperty(0, new BAlarmSourceInfo(), null);

  /**
   * Get the {@code alarmSourceInfo} property.
   * This indicates the information that this station will advertise
   * when it is an alarm source as part of the addresses that
   * subordinate stations use to monitor alarm sources.
   * @see #alarmSourceInfo
   */
  @Generated
  public BAlarmSourceInfo getAlarmSourceInfo() { return (BAlarmSourceInfo)get(alarmSourceInfo); }

  /**
   * Set the {@code alarmSourceInfo} property.
   * This indicates the information that this station will advertise
   * when it is an alarm source as part of the addresses that
   * subordinate stations use to monitor alarm sources.
   * @see #alarmSourceInfo
   */
  @Generated
  public void setAlarmSourceInfo(BAlarmSourceInfo v) { set(alarmSourceInfo, v, null); }

  //endregion Property "alarmSourceInfo"

  //region Property "lastJoin"

  /**
   * Slot for the {@code lastJoin} property.
   * This is the time of the last join operation initiated from this station.
   * @see #getLastJoin
   * @see #setLastJoin
   */
  @Generated
  public static final Property lastJoin = newProperty(Flags.READONLY, BAbsTime.NULL, null);

  /**
   * Get the {@code lastJoin} property.
   * This is the time of the last join operation initiated from this station.
   * @see #lastJoin
   */
  @Generated
  public BAbsTime getLastJoin() { return (BAbsTime)get(lastJoin); }

  /**
   * Set the {@code lastJoin} property.
   * This is the time of the last join operation initiated from this station.
   * @see #lastJoin
   */
  @Generated
  public void setLastJoin(BAbsTime v) { set(lastJoin, v, null); }

  //endregion Property "lastJoin"

  //region Property "stationFolderPath"

  /**
   * Slot for the {@code stationFolderPath} property.
   * This is the location in the target station folder tree where imported folders and points will be placed.
   * @see #getStationFolderPath
   * @see #setStationFolderPath
   */
  @Generated
  public static final Property stationFolderPath = newProperty(0, BOrd.make("slot:"), BFacets.make("fieldEditor", "exportTags:OrdVariableFE"));

  /**
   * Get the {@code stationFolderPath} property.
   * This is the location in the target station folder tree where imported folders and points will be placed.
   * @see #stationFolderPath
   */
  @Generated
  public BOrd getStationFolderPath() { return (BOrd)get(stationFolderPath); }

  /**
   * Set the {@code stationFolderPath} property.
   * This is the location in the target station folder tree where imported folders and points will be placed.
   * @see #stationFolderPath
   */
  @Generated
  public void setStationFolderPath(BOrd v) { set(stationFolderPath, v, null); }

  //endregion Property "stationFolderPath"

  //region Property "profileExportTags"

  /**
   * Slot for the {@code profileExportTags} property.
   * @see #getProfileExportTags
   * @see #setProfileExportTags
   */
  @Generated
  public static final Property profileExportTags = newProperty(0, false, null);

  /**
   * Get the {@code profileExportTags} property.
   * @see #profileExportTags
   */
  @Generated
  public boolean getProfileExportTags() { return getBoolean(profileExportTags); }

  /**
   * Set the {@code profileExportTags} property.
   * @see #profileExportTags
   */
  @Generated
  public void setProfileExportTags(boolean v) { setBoolean(profileExportTags, v, null); }

  //endregion Property "profileExportTags"

  //region Property "logLimit"

  /**
   * Slot for the {@code logLimit} property.
   * This is the maximum number of items that will be kept in the job log for a station join.
   * @see #getLogLimit
   * @see #setLogLimit
   */
  @Generated
  public static final Property logLimit = newProperty(0, 600, BFacets.make(BFacets.make("min", -1), BFacets.make("max", 10000)));

  /**
   * Get the {@code logLimit} property.
   * This is the maximum number of items that will be kept in the job log for a station join.
   * @see #logLimit
   */
  @Generated
  public int getLogLimit() { return getInt(logLimit); }

  /**
   * Set the {@code logLimit} property.
   * This is the maximum number of items that will be kept in the job log for a station join.
   * @see #logLimit
   */
  @Generated
  public void setLogLimit(int v) { setInt(logLimit, v, null); }

  //endregion Property "logLimit"

  //region Action "ackAlarm"

  /**
   * Slot for the {@code ackAlarm} action.
   * Used to acknowledge alarms set on nodes in the alarm source tree.
   * @see #ackAlarm(BAlarmRecord parameter)
   */
  @Generated
  public static final Action ackAlarm = newAction(Flags.HIDDEN, new BAlarmRecord(), null);

  /**
   * Invoke the {@code ackAlarm} action.
   * Used to acknowledge alarms set on nodes in the alarm source tree.
   * @see #ackAlarm
   */
  @Generated
  public BBoolean ackAlarm(BAlarmRecord parameter) { return (BBoolean)invoke(ackAlarm, parameter, null); }

  //endregion Action "ackAlarm"

  //region Action "joinStation"

  /**
   * Slot for the {@code joinStation} action.
   * This action causes a join to be started.
   * @see #joinStation(BConnectInfo parameter)
   */
  @Generated
  public static final Action joinStation = newAction(Flags.HIDDEN, new BConnectInfo(), null);

  /**
   * Invoke the {@code joinStation} action.
   * This action causes a join to be started.
   * @see #joinStation
   */
  @Generated
  public BOrd joinStation(BConnectInfo parameter) { return (BOrd)invoke(joinStation, parameter, null); }

  //endregion Action "joinStation"

  //region Topic "joinCompleted"

  /**
   * Slot for the {@code joinCompleted} topic.
   * This topic is fired when a station join has successfully completed.
   * @see #fireJoinCompleted
   */
  @Generated
  public static final Topic joinCompleted = newTopic(0, null);

  /**
   * Fire an event for the {@code joinCompleted} topic.
   * This topic is fired when a station join has successfully completed.
   * @see #joinCompleted
   */
  @Generated
  public void fireJoinCompleted(BString event) { fire(joinCompleted, event, null); }

  //endregion Topic "joinCompleted"

  //region Topic "joinFailed"

  /**
   * Slot for the {@code joinFailed} topic.
   * This topic is fired when a station join has failed.
   * @see #fireJoinFailed
   */
  @Generated
  public static final Topic joinFailed = newTopic(0, null);

  /**
   * Fire an event for the {@code joinFailed} topic.
   * This topic is fired when a station join has failed.
   * @see #joinFailed
   */
  @Generated
  public void fireJoinFailed(BString event) { fire(joinFailed, event, null); }

  //endregion Topic "joinFailed"

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BSupervisorExportTagNetworkExt.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// BINetworkExt
////////////////////////////////////////////////////////////////

  /**
   * This service can be a child of a BNiagaraNetwork.
   */
  public boolean isParentLegal(BComponent parent)
  {
    return parent instanceof BNiagaraNetwork;
  }

  /**
   * Return the icon for this type.
   */
  public BIcon getIcon() { return icon; }

  /**
   * Update the status of the service to match the status of the
   * network.
   */
  public void updateStatus()
  {
    setStatus(getNiagaraNetwork().getStatus());
  }

  /**
   * Get the associate niagara network.
   */
  private BNiagaraNetwork getNiagaraNetwork()
  {
    return (BNiagaraNetwork)getParent();
  }

////////////////////////////////////////////////////////////////
// Services
////////////////////////////////////////////////////////////////

  /**
   * Return that this service registers as its own type.
   */
  public Type[] getServiceTypes()
  {
    return new Type[] { getType() };
  }

  /**
   * This method is called when the service is started. Enables the join
   * action and station information mixins.
   */
  public void serviceStarted()
    throws Exception
  {
    getComponentSpace().enableMixIn(BJoinAction.TYPE);
    getComponentSpace().enableMixIn(BStationInformation.TYPE);
  }

  /**
   * This method is called when the service is stopped.
   */
  public void serviceStopped()
    throws Exception
  {
    getComponentSpace().disableMixIn(BJoinAction.TYPE);
    getComponentSpace().disableMixIn(BStationInformation.TYPE);
  }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public BOrd doJoinStation(BConnectInfo info, Context cx)
    throws Exception
  {
    // Check to see if the target was specified. If not, then it
    // defaults to the station that made this request.
    if (info.getHostOrd().isNull() && cx != null && cx.getFacets() != null)
    {
      BString sessionId = (BString)cx.getFacets().get("foxSessionId");
      if (sessionId != null)
      {
        FoxSession session = Fox.getSession(sessionId.getString());
        info.setHostOrd(BOrd.make("ip:" + session.getRemoteHost()));
      }
    }
    return BOrd.make("station:|" + new BSupervisorJoinJob(this, info).submit(cx));
  }

////////////////////////////////////////////////////////////////
// BIAlarmSource
////////////////////////////////////////////////////////////////

  /**
   * Handle an acknowledgment of a supervisor alarm. The
   * acknowledgment is always accepted.
   */
  public BBoolean doAckAlarm(BAlarmRecord ackRequest)
  {
    return (BBoolean.TRUE);
  }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  private static final BIcon icon = BIcon.std("sync.png");

}

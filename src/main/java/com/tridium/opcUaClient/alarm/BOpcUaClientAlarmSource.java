/*
 * Component for one alarm node of an OPC UA server: the node id, an enabled switch, the alarm
 * source info used for routing, and two read-only status slots. subscribed is also transient, so
 * it is not saved and starts at false on each load, while lastEvent is kept.
 */
package com.tridium.opcUaClient.alarm;

import javax.baja.alarm.BAlarmSourceInfo;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An alarm node of an OPC UA server whose events are routed as alarms of this station: the node,
 * whether it is subscribed, and when its last event came.
 */
@NiagaraType
public class BOpcUaClientAlarmSource
  extends BComponent
{
  /**
   * The node id is kept as text and is empty by default.
   */
  public static final Property uaNodeId = newProperty(0, "", null);
  public String getUaNodeId() { return getString(uaNodeId); }
  public void setUaNodeId(String v) { setString(uaNodeId, v, null); }

  /**
   * Defaults to true, so a new source starts enabled.
   */
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property alarmSourceInfo = newProperty(0, new BAlarmSourceInfo(), null);
  public BAlarmSourceInfo getAlarmSourceInfo() { return (BAlarmSourceInfo)get(alarmSourceInfo); }

  public static final Property subscribed = newProperty(Flags.READONLY | Flags.TRANSIENT, false, null);
  public boolean getSubscribed() { return getBoolean(subscribed); }

  /**
   * Starts at BAbsTime.DEFAULT and is read-only, so it has no public setter.
   */
  public static final Property lastEvent = newProperty(Flags.READONLY, BAbsTime.DEFAULT, null);
  public BAbsTime getLastEvent() { return (BAbsTime)get(lastEvent); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientAlarmSource.class);
}

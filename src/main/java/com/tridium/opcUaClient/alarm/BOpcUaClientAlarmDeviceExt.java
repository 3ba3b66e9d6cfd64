package com.tridium.opcUaClient.alarm;

import javax.baja.driver.BDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.opcUaClient.BOpcUaDevice;

/**
 * Alarm device extension of an OPC UA device: holds the alarm sources whose events are taken in,
 * and discovers the server's alarm nodes.
 */
@NiagaraType
public class BOpcUaClientAlarmDeviceExt
  extends BDeviceExt
{
  public static final Action submitAlarmDiscoveryJob = newAction(4, null);
  public BOrd submitAlarmDiscoveryJob() { return (BOrd)invoke(submitAlarmDiscoveryJob, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientAlarmDeviceExt.class);

  public BOrd doSubmitAlarmDiscoveryJob(Context cx)
  {
    // The cast fails if the ext sits under a device that is not a BOpcUaDevice. The job submitted
    // always fails.
    return new BOpcUaClientAlarmDiscoveryJob((BOpcUaDevice)getDevice()).submit(cx);
  }
}

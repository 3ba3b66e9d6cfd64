package com.tridium.opcUaClient.alarm;

import java.io.IOException;

import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.opcUaClient.BOpcUaDevice;

/**
 * Browses an OPC UA server for its alarm nodes. The OPC UA stack is not on this host: the job fails.
 */
@NiagaraType
public class BOpcUaClientAlarmDiscoveryJob
  extends BJob
{
  /**
   * With this form device stays null, and doRun names no endpoint.
   */
  public BOpcUaClientAlarmDiscoveryJob() {}

  public BOpcUaClientAlarmDiscoveryJob(BOpcUaDevice device) { this.device = device; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientAlarmDiscoveryJob.class);

  @Override
  public void doRun(Context cx) throws Exception
  {
    // The null check lets the message be built when no device was given; the job fails either way.
    throw new IOException(BOpcUaDevice.NO_STACK + ": cannot browse the alarm nodes of " +
      (device == null ? "" : device.getServerEndpointUrl()));
  }

  private BOpcUaDevice device;
}

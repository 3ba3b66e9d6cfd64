package com.tridium.opcUaClient.learn;

import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A learn of OPC UA servers: the servers it finds are kept as entries in learnedDevices.
 */
@NiagaraType
public abstract class BOpcUaClientLearnDevicesJob
  extends BJob
{
  /**
   * The entries are children of this component, and each new job starts with an empty one.
   */
  public static final Property learnedDevices = newProperty(0, new BComponent(), null);
  public BComponent getLearnedDevices() { return (BComponent)get(learnedDevices); }

  @Override
  public Type getType() { return TYPE; }
  /**
   * Abstract, so only subclasses run.
   */
  public static final Type TYPE = Sys.loadType(BOpcUaClientLearnDevicesJob.class);
}

// Stand-in for the host's station-to-station driver: a schedule's import from the supervisor (none is reachable here).
package com.tridium.nd.schedule;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraScheduleImportExt
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Property supervisorId = newProperty(0, "", null);
  public String getSupervisorId() { return getString(supervisorId); }

  public static final Property executionTime = newProperty(0, new javax.baja.control.trigger.BTimeTrigger(), null);
  public javax.baja.control.trigger.BTimeTrigger getExecutionTime() { return (javax.baja.control.trigger.BTimeTrigger)get(executionTime); }

  public static final Action execute = newAction(0, null);

  /** Pull the schedule from the supervisor: no station is reachable here. */
  public void doExecute() throws Exception
  {
    throw new java.io.IOException("No station reachable to import " + getSupervisorId());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraScheduleImportExt.class);
}

// Stand-in for the host's station-to-station driver: the export of a supervisor's schedule to a station, by the schedule's id there.
package com.tridium.nd.schedule;

import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraScheduleExport
  extends BComponent
{
  public static final Property supervisorId = newProperty(0, "", null);
  public String getSupervisorId() { return getString(supervisorId); }

  public static final Property executionTime = newProperty(0, new BTimeTrigger(), null);
  public BTimeTrigger getExecutionTime() { return (BTimeTrigger)get(executionTime); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraScheduleExport.class);
}

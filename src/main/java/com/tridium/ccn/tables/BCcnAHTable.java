package com.tridium.ccn.tables;

import com.tridium.ccn.job.BCcnAlarmHistoryJob;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The alarm history table of a CCN controller, with the alarms its last read learned.
 */
@NiagaraType
@NiagaraProperty(name = "learnedAlarms", type = "BComponent", defaultValue = "new BComponent()", flags = Flags.HIDDEN | Flags.TRANSIENT)
@NiagaraAction(name = "submitAlarmHistoryJob", returnType = "BOrd", flags = Flags.HIDDEN)
public class BCcnAHTable
  extends BCcnTable
{
  @Generated
  public static final Property learnedAlarms = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BComponent(), null);
  @Generated
  public BComponent getLearnedAlarms() { return (BComponent)get(learnedAlarms); }

  @Generated
  public static final Action submitAlarmHistoryJob = newAction(Flags.HIDDEN, null);
  @Generated
  public BOrd submitAlarmHistoryJob() { return (BOrd)invoke(submitAlarmHistoryJob, null, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnAHTable.class);

  /** Reads the controller's alarm history over the station's CCN link. */
  public BOrd doSubmitAlarmHistoryJob(Context cx)
  {
    return new BCcnAlarmHistoryJob(this).submit(cx);
  }
}

package com.tridium.ccn.tables;

import com.tridium.ccn.components.BCcnPointList;
import com.tridium.ccn.job.BCcnLearnFidPointsJob;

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
 * A FID table of a CCN controller: its points, and the points its last point discovery learned.
 */
@NiagaraType
@NiagaraProperty(name = "pointList", type = "BComponent", defaultValue = "new BComponent()", flags = Flags.HIDDEN | Flags.TRANSIENT)
@NiagaraAction(name = "submitFidPointDiscoveryJob", returnType = "BOrd", flags = Flags.HIDDEN)
@NiagaraAction(name = "submitAddFidPointsJob", parameterType = "BCcnPointList", defaultValue = "new BCcnPointList()", returnType = "BOrd", flags = Flags.HIDDEN)
public class BCcnFidTable
  extends BCcnTable
{
  @Generated
  public static final Property pointList = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BComponent(), null);
  @Generated
  public BComponent getPointList() { return (BComponent)get(pointList); }

  @Generated
  public static final Action submitFidPointDiscoveryJob = newAction(Flags.HIDDEN, null);
  @Generated
  public BOrd submitFidPointDiscoveryJob() { return (BOrd)invoke(submitFidPointDiscoveryJob, null, null); }

  @Generated
  public static final Action submitAddFidPointsJob = newAction(Flags.HIDDEN, new BCcnPointList(), null);
  @Generated
  public BOrd submitAddFidPointsJob(BCcnPointList v) { return (BOrd)invoke(submitAddFidPointsJob, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnFidTable.class);

  /** A configuration table: its type text names it so. */
  public boolean isConfigurationType() { return getTableTypeString().toLowerCase().contains("config"); }

  /** A setpoint table: its type text names it so. */
  public boolean isSetpointType() { return getTableTypeString().toLowerCase().contains("setpoint"); }

  /** Reads the table's points from the controller over the station's CCN link. */
  public BOrd doSubmitFidPointDiscoveryJob(Context cx)
  {
    return new BCcnLearnFidPointsJob(this, null).submit(cx);
  }

  /** Adds a control point to this table for each point. */
  public BOrd doSubmitAddFidPointsJob(BCcnPointList points, Context cx)
  {
    return new BCcnLearnFidPointsJob(this, points).submit(cx);
  }
}

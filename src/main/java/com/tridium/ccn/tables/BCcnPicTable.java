package com.tridium.ccn.tables;

import com.tridium.ccn.components.BCcnPointList;
import com.tridium.ccn.job.BCcnLearnPICPointsJob;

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
 * A PIC table of a CCN controller: its points, and the points its last point discovery learned.
 */
@NiagaraType
@NiagaraProperty(name = "pointList", type = "BComponent", defaultValue = "new BComponent()", flags = Flags.HIDDEN | Flags.TRANSIENT)
@NiagaraAction(name = "submitPointDiscoveryJob", returnType = "BOrd", flags = Flags.HIDDEN)
@NiagaraAction(name = "submitAddPointsJob", parameterType = "BCcnPointList", defaultValue = "new BCcnPointList()", returnType = "BOrd", flags = Flags.HIDDEN)
public class BCcnPicTable
  extends BCcnTable
{
  @Generated
  public static final Property pointList = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BComponent(), null);
  @Generated
  public BComponent getPointList() { return (BComponent)get(pointList); }

  @Generated
  public static final Action submitPointDiscoveryJob = newAction(Flags.HIDDEN, null);
  @Generated
  public BOrd submitPointDiscoveryJob() { return (BOrd)invoke(submitPointDiscoveryJob, null, null); }

  @Generated
  public static final Action submitAddPointsJob = newAction(Flags.HIDDEN, new BCcnPointList(), null);
  @Generated
  public BOrd submitAddPointsJob(BCcnPointList v) { return (BOrd)invoke(submitAddPointsJob, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPicTable.class);

  /** A configuration table: its type text names it so. */
  public boolean isConfigurationType() { return getTableTypeString().toLowerCase().contains("config"); }

  /** A setpoint table: its type text names it so. */
  public boolean isSetpointType() { return getTableTypeString().toLowerCase().contains("setpoint"); }

  /** Reads the table's points from the controller over the station's CCN link. */
  public BOrd doSubmitPointDiscoveryJob(Context cx)
  {
    return new BCcnLearnPICPointsJob(this, null).submit(cx);
  }

  /** Adds a control point to this table for each point. */
  public BOrd doSubmitAddPointsJob(BCcnPointList points, Context cx)
  {
    return new BCcnLearnPICPointsJob(this, points).submit(cx);
  }
}

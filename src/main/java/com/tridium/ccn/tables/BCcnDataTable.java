package com.tridium.ccn.tables;

import com.tridium.ccn.components.BCcnPointList;
import com.tridium.ccn.job.BCcnLearnDataPointsJob;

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
 * A data table of a CCN controller: its points, and the points its last point discovery learned.
 */
@NiagaraType
@NiagaraProperty(name = "pointList", type = "BComponent", defaultValue = "new BComponent()", flags = Flags.HIDDEN | Flags.TRANSIENT)
@NiagaraAction(name = "submitDataPointDiscoveryJob", returnType = "BOrd", flags = Flags.HIDDEN)
@NiagaraAction(name = "submitAddDataPointsJob", parameterType = "BCcnPointList", defaultValue = "new BCcnPointList()", returnType = "BOrd", flags = Flags.HIDDEN)
public class BCcnDataTable
  extends BCcnTable
{
  @Generated
  public static final Property pointList = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BComponent(), null);
  @Generated
  public BComponent getPointList() { return (BComponent)get(pointList); }

  @Generated
  public static final Action submitDataPointDiscoveryJob = newAction(Flags.HIDDEN, null);
  @Generated
  public BOrd submitDataPointDiscoveryJob() { return (BOrd)invoke(submitDataPointDiscoveryJob, null, null); }

  @Generated
  public static final Action submitAddDataPointsJob = newAction(Flags.HIDDEN, new BCcnPointList(), null);
  @Generated
  public BOrd submitAddDataPointsJob(BCcnPointList v) { return (BOrd)invoke(submitAddDataPointsJob, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnDataTable.class);

  /** Reads the table's points from the controller over the station's CCN link. */
  public BOrd doSubmitDataPointDiscoveryJob(Context cx)
  {
    return new BCcnLearnDataPointsJob(this, null).submit(cx);
  }

  /** Adds a control point to this table for each point. */
  public BOrd doSubmitAddDataPointsJob(BCcnPointList points, Context cx)
  {
    return new BCcnLearnDataPointsJob(this, points).submit(cx);
  }
}

package com.tridium.ccn.tables;

import com.tridium.ccn.components.BCcnTableList;
import com.tridium.ccn.job.BCcnLearnDataTablesJob;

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
 * A POC table of a CCN controller: its data tables, and the data tables its last discovery learned.
 */
@NiagaraType
@NiagaraProperty(name = "learnedDataTables", type = "BComponent", defaultValue = "new BComponent()", flags = Flags.HIDDEN | Flags.TRANSIENT)
@NiagaraAction(name = "submitDataTableDiscoveryJob", returnType = "BOrd", flags = Flags.HIDDEN)
@NiagaraAction(name = "submitAddDataTablesJob", parameterType = "BCcnTableList", defaultValue = "new BCcnTableList()", returnType = "BOrd", flags = Flags.HIDDEN)
public class BCcnPocTable
  extends BCcnTable
{
  @Generated
  public static final Property learnedDataTables = newProperty(Flags.HIDDEN | Flags.TRANSIENT, new BComponent(), null);
  @Generated
  public BComponent getLearnedDataTables() { return (BComponent)get(learnedDataTables); }

  @Generated
  public static final Action submitDataTableDiscoveryJob = newAction(Flags.HIDDEN, null);
  @Generated
  public BOrd submitDataTableDiscoveryJob() { return (BOrd)invoke(submitDataTableDiscoveryJob, null, null); }

  @Generated
  public static final Action submitAddDataTablesJob = newAction(Flags.HIDDEN, new BCcnTableList(), null);
  @Generated
  public BOrd submitAddDataTablesJob(BCcnTableList v) { return (BOrd)invoke(submitAddDataTablesJob, v, null); }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnPocTable.class);

  /** Reads the table's data tables from the controller over the station's CCN link. */
  public BOrd doSubmitDataTableDiscoveryJob(Context cx)
  {
    return new BCcnLearnDataTablesJob(this, null).submit(cx);
  }

  /** Adds a data table to this table for each table. */
  public BOrd doSubmitAddDataTablesJob(BCcnTableList tables, Context cx)
  {
    return new BCcnLearnDataTablesJob(this, tables).submit(cx);
  }
}

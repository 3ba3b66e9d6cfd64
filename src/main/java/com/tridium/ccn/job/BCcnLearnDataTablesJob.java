package com.tridium.ccn.job;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.components.BCcnTableEntry;
import com.tridium.ccn.components.BCcnTableList;
import com.tridium.ccn.tables.BCcnDataTable;
import com.tridium.ccn.tables.BCcnPocTable;
import com.tridium.ccn.util.CcnUtil;
import com.tridium.platCcn.CcnTableDef;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Learns the data tables of a CCN POC table. Given no tables, it reads the POC table from the
 * controller over the station's CCN link. Given tables, it adds a data table for each to the POC table.
 */
@NiagaraType
public class BCcnLearnDataTablesJob
  extends BCcnLearnJob
{
  public BCcnLearnDataTablesJob() {}

  public BCcnLearnDataTablesJob(BCcnPocTable table, BCcnTableList tables)
  {
    super(table, tables);
  }

  protected CcnTableDef request(BCcnDevice device)
  {
    return CcnUtil.tableDef(device, (BCcnPocTable)target);
  }

  protected String what() { return "data table list"; }

  protected void add()
  {
    BCcnTableEntry[] tables = ((BCcnTableList)list).getTableList();
    for (BCcnTableEntry e : tables)
      addTable(target, e, new BCcnDataTable());
    log().message(tables.length + " CCN data tables added");
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnLearnDataTablesJob.class);
}

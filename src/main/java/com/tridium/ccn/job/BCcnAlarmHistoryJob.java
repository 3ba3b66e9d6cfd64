package com.tridium.ccn.job;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.tables.BCcnAHTable;
import com.tridium.ccn.util.CcnUtil;
import com.tridium.platCcn.CcnTableDef;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Learns the alarm history of a CCN controller: it reads the alarm history table from the
 * controller over the station's CCN link.
 */
@NiagaraType
public class BCcnAlarmHistoryJob
  extends BCcnLearnJob
{
  public BCcnAlarmHistoryJob() {}

  public BCcnAlarmHistoryJob(BCcnAHTable table)
  {
    super(table, null);
  }

  protected CcnTableDef request(BCcnDevice device)
  {
    return CcnUtil.tableDef(device, (BCcnAHTable)target);
  }

  protected String what() { return "alarm history records"; }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnAlarmHistoryJob.class);
}

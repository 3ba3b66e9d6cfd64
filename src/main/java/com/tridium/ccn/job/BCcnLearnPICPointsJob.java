package com.tridium.ccn.job;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.components.BCcnPointList;
import com.tridium.ccn.tables.BCcnPicTable;
import com.tridium.ccn.util.CcnUtil;
import com.tridium.platCcn.CcnTableDef;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Learns the points of a CCN PIC table. Given no points, it reads the table from the controller
 * over the station's CCN link. Given points, it adds a control point for each to the table.
 */
@NiagaraType
public class BCcnLearnPICPointsJob
  extends BCcnLearnJob
{
  public BCcnLearnPICPointsJob() {}

  public BCcnLearnPICPointsJob(BCcnPicTable table, BCcnPointList points)
  {
    super(table, points);
  }

  protected CcnTableDef request(BCcnDevice device)
  {
    return CcnUtil.tableDef(device, (BCcnPicTable)target);
  }

  protected String what() { return "PIC point records"; }

  protected void add()
  {
    BCcnPicTable table = (BCcnPicTable)target;
    addPoints(table, table.isConfigurationType() || table.isSetpointType(), false);
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnLearnPICPointsJob.class);
}

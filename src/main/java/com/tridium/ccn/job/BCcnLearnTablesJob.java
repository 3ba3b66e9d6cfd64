package com.tridium.ccn.job;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.components.BCcnTableEntry;
import com.tridium.ccn.components.BCcnTableList;
import com.tridium.ccn.tables.BCcnTable;
import com.tridium.ccn.tables.BCcnTableGroup;
import com.tridium.platCcn.CcnTableDef;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Learns the tables of a CCN device. Given no tables, it asks the controller over the station's CCN
 * link with the read a device ping makes. Given tables, it adds each to the device's points, in
 * the table group named by its type text.
 */
@NiagaraType
public class BCcnLearnTablesJob
  extends BCcnLearnJob
{
  public BCcnLearnTablesJob() {}

  public BCcnLearnTablesJob(BCcnDevice device, BCcnTableList tables)
  {
    super(device, tables);
  }

  protected CcnTableDef request(BCcnDevice device)
  {
    return new CcnTableDef((byte)device.getElemNo(), (byte)device.getBusNo(), null, (short)0, (byte)0, (byte)0, (byte)0, (byte)0);
  }

  protected String what() { return "table list"; }

  protected void add()
  {
    BComponent points = ((BCcnDevice)target).getPoints();
    BCcnTableEntry[] tables = ((BCcnTableList)list).getTableList();
    for (BCcnTableEntry e : tables)
    {
      String groupName = slotName(e.getTableTypeString(), "Tables");
      if (!(points.get(groupName) instanceof BCcnTableGroup))
      {
        groupName = uniqueName(points, groupName);
        points.add(groupName, new BCcnTableGroup());
      }
      addTable((BComponent)points.get(groupName), e, new BCcnTable());
    }
    log().message(tables.length + " CCN tables added");
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnLearnTablesJob.class);
}

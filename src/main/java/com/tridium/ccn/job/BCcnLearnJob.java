package com.tridium.ccn.job;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.components.BCcnPointEntry;
import com.tridium.ccn.components.BCcnPointList;
import com.tridium.ccn.components.BCcnTableEntry;
import com.tridium.ccn.point.BCcnNonForcableProxy;
import com.tridium.ccn.point.BCcnProxyExt;
import com.tridium.ccn.tables.BCcnTable;
import com.tridium.ccn.util.CcnUtil;
import com.tridium.platCcn.BCcnPlatformService;
import com.tridium.platCcn.CcnResponseBuffer;
import com.tridium.platCcn.CcnTableDef;

import java.io.IOException;

import javax.baja.control.BControlPoint;
import javax.baja.job.BSimpleJob;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A learn job of a CCN device or table. Given no list, it reads from the controller over the
 * station's CCN link what it learns; given a list, it adds what the list holds to the station.
 * The controller's answer is not decoded: the layout of the tables, points and alarms in it is
 * in no file of the repo, so an answered read fails and says so.
 */
@NiagaraType
public abstract class BCcnLearnJob
  extends BSimpleJob
{
  protected BCcnLearnJob() {}

  protected BCcnLearnJob(BComponent target, BComponent list)
  {
    this.target = target;
    this.list = list;
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnLearnJob.class);

  public void run(Context cx)
    throws Exception
  {
    if (list != null)
    {
      add();
      return;
    }
    BCcnDevice device = CcnUtil.getDevice(target);
    if (device == null) throw new IllegalStateException(target.getName() + " is under no CCN device");
    BCcnPlatformService service = (BCcnPlatformService)Sys.getService(BCcnPlatformService.TYPE);
    CcnResponseBuffer response = service.readTable(request(device));
    if (response == null || !response.isValidResponse())
      throw new IOException("no response from bus " + device.getBusNo() + " element " + device.getElemNo());
    throw new UnsupportedOperationException("the controller's answer (" + response.getResponseDataLength()
      + " bytes) is not decoded: the layout of its " + what() + " is in no file here");
  }

  /** The read that asks the controller. */
  protected abstract CcnTableDef request(BCcnDevice device);

  /** What the answer holds. */
  protected abstract String what();

  /** Adds the list's entries to the station. */
  protected void add() {}

  /**
   * Adds a control point for each point of the list to the table: the point type as the point
   * managers choose it, a forced or writable table's points writable.
   */
  protected void addPoints(BCcnTable table, boolean writableTable, boolean forcable)
  {
    int added = 0;
    for (BCcnPointEntry e : ((BCcnPointList)list).getPointList())
    {
      Type type = CcnUtil.getPointType(e, e.getForceableFlag() || writableTable);
      if (type == null)
      {
        log().message(e.getFieldName() + ": no point type for data type " + e.getPointDataType());
        continue;
      }
      BControlPoint point = (BControlPoint)type.getInstance();
      BCcnProxyExt proxy = forcable ? new BCcnProxyExt() : new BCcnNonForcableProxy();
      CcnUtil.toProxy(e, proxy);
      point.setProxyExt(proxy);
      table.add(uniqueName(table, slotName(e.getFieldName(), "CcnPoint")), point);
      added++;
    }
    log().message(added + " CCN points added to " + table.getTableName());
  }

  /** A table with the entry's name, number, instance and type, added to the parent. */
  static void addTable(BComponent parent, BCcnTableEntry e, BCcnTable table)
  {
    table.setTableName(e.getTableName().trim());
    table.setTableNum(e.getTableNum());
    table.setTableInstance(e.getTableInstance());
    table.setTableType(e.getTableType());
    table.setTableTypeString(e.getTableTypeString());
    parent.add(uniqueName(parent, slotName(e.getTableName(), "CcnTable")), table);
  }

  /** The name as a slot name, or the other name where it is blank. */
  static String slotName(String name, String otherwise)
  {
    return name.trim().isEmpty() ? otherwise : SlotPath.escape(name.trim());
  }

  static String uniqueName(BComponent parent, String base)
  {
    String unique = base;
    for (int i = 1; parent.get(unique) != null; i++) unique = base + i;
    return unique;
  }

  protected BComponent target;
  protected BComponent list;
}

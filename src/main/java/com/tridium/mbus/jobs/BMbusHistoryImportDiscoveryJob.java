/*
 * Resolves the device ord and walks the point entries directly under that component, in child
 * order. For each entry with a storage number of at least 1 it copies the record fields into a new
 * history import entry. It then sets a history id built from the device name and the record, and
 * adds the entry to the job.
 */
package com.tridium.mbus.jobs;

import com.tridium.mbus.learn.BMbusHistoryImportEntry;
import com.tridium.mbus.learn.BMbusPointEntry;

import javax.baja.history.BHistoryId;
import javax.baja.job.BSimpleJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Learns the stored (storage number above 0) data records a device holds as history import entries,
 * each with a history of the device named after the record.
 */
public class BMbusHistoryImportDiscoveryJob
  extends BSimpleJob
{
  public BMbusHistoryImportDiscoveryJob() {}

  public BMbusHistoryImportDiscoveryJob(BOrd device) { this.device = device; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMbusHistoryImportDiscoveryJob.class);

  public void run(Context cx) throws Exception
  {
    // The cast requires the ord to resolve to a component that holds the point entries.
    BComponent dev = (BComponent)device.get();
    BMbusPointEntry[] records = dev.getChildren(BMbusPointEntry.class);
    for (int i = 0; i < records.length; i++)
    {
      BMbusPointEntry r = records[i];
      // A storage number of 0 or below is skipped, so no history entry is made for such a record.
      if (r.getStorageNumber() < 1) continue;
      BMbusHistoryImportEntry e = new BMbusHistoryImportEntry();
      e.setDescription(r.getDescription());
      e.setOrthogonalDescription(r.getOrthogonalDescription());
      e.setFunction(r.getFunction());
      e.setMbusUnit(r.getMbusUnit());
      e.setExponent(r.getExponent());
      e.setNumberType(r.getNumberType());
      e.setDeviceMode(r.getDeviceMode());
      e.setRecordNumber(r.getRecordNumber());
      e.setCycleNumber(r.getCycleNumber());
      e.setMessageSlotNumber(r.getMessageSlotNumber());
      e.setStorageNumber(r.getStorageNumber());
      // Example: device "Meter1", description "Energy", storage 2 gives device name Meter1 and
      // history name EnergyST2; the escape encodes any characters not allowed in a slot name.
      e.setHistoryId(BHistoryId.make(dev.getName(), SlotPath.escape(r.getDescription() + "ST" + r.getStorageNumber())));
      // A null name lets the component choose a unique slot name, so entries with equal
      // descriptions do not clash.
      add(null, e);
    }
  }

  /**
   * Defaults to the null ord when the no-argument constructor is used.
   */
  private BOrd device = BOrd.NULL;
}

package com.tridium.mbus.jobs;

import com.tridium.mbus.learn.BMbusPointEntry;

import javax.baja.job.BSimpleJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Learns a device's data records as point entries: those a live point search found, or those the
 * device already holds when no search is given.
 */
public class BMbusPointDiscoveryJob
  extends BSimpleJob
{
  public BMbusPointDiscoveryJob() {}

  public BMbusPointDiscoveryJob(BOrdList ords) { this.ords = ords; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMbusPointDiscoveryJob.class);

  public void run(Context cx) throws Exception
  {
    // The device ord comes first, and a live search result may follow. A missing, null or NULL
    // second ord falls back to the device's own entries.
    BOrd search = ords.size() > 1 ? ords.get(1) : BOrd.NULL;
    BComponent source = (BComponent)(search == null || search.isNull() ? ords.get(0) : search).get();
    // Copies are added, since an entry already parented under the source can't also be a child of
    // the job.
    BMbusPointEntry[] entries = source.getChildren(BMbusPointEntry.class);
    for (int i = 0; i < entries.length; i++)
      add(null, entries[i].newCopy());
  }

  private BOrdList ords = BOrdList.NULL;
}

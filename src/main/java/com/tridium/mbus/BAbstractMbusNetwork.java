package com.tridium.mbus;

import com.tridium.mbus.jobs.BMbusHistoryImportDiscoveryJob;
import com.tridium.mbus.jobs.BMbusPointDiscoveryJob;

import javax.baja.driver.BDeviceFolder;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Base of the M-Bus networks: holds the M-Bus devices and runs their point discoveries.
 */
public abstract class BAbstractMbusNetwork
  extends BDeviceNetwork
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractMbusNetwork.class);

  /**
   * New devices on this network are BMbusDevices.
   */
  public Type getDeviceType() { return BMbusDevice.TYPE; }

  /**
   * Devices are grouped in plain device folders.
   */
  public Type getDeviceFolderType() { return BDeviceFolder.TYPE; }

  /**
   * Submit a point discovery: the ords are the device and the live point search job whose data
   * records it learns (BOrd.NULL for the records the device already holds). Returns the job's ord.
   */
  public BOrd submitPointDiscoveryJob(BOrdList ords)
  {
    // Submitted with no context. The caller gets back the job's ord.
    return new BMbusPointDiscoveryJob(ords).submit(null);
  }

  /**
   * Submit a history discovery on the device; returns the job's ord.
   */
  public BOrd submitHistoryImportDiscoveryJob(BOrd device)
  {
    // Submitted with no context, like the point discovery.
    return new BMbusHistoryImportDiscoveryJob(device).submit(null);
  }
}

package com.tridium.mbus;

import com.tridium.mbus.actionArgSets.BLivePointSearchDiscoverOptions;
import com.tridium.mbus.enums.BMbusBaudRate;
import com.tridium.mbus.history.BMbusHistoryDeviceExt;
import com.tridium.mbus.jobs.BMbusLivePointSearchDiscoveryJob;
import com.tridium.mbus.point.BMbusPointDeviceExt;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An M-Bus meter on the network, read at its baud rate.
 */
public class BMbusDevice
  extends BDevice
{
  /**
   * Its ordinal is the baud value that calculateTimeForConcurrentReads divides by.
   */
  public static final Property baudRate = newProperty(0, BMbusBaudRate.baud2400, null);
  public BMbusBaudRate getBaudRate() { return (BMbusBaudRate)get(baudRate); }
  public void setBaudRate(BMbusBaudRate v) { set(baudRate, v, null); }

  public static final Property points = newProperty(0, new BMbusPointDeviceExt(), null);
  public BMbusPointDeviceExt getPoints() { return (BMbusPointDeviceExt)get(points); }

  public static final Property histories = newProperty(0, new BMbusHistoryDeviceExt(), null);
  public BMbusHistoryDeviceExt getHistories() { return (BMbusHistoryDeviceExt)get(histories); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMbusDevice.class);

  public Type getNetworkType() { return BAbstractMbusNetwork.TYPE; }

  /**
   * Ping always fails with the same message the live point search throws.
   */
  public void doPing() { pingFail(BMbusLivePointSearchDiscoveryJob.NO_LINK); }

  /**
   * Submit a live point search on this device; returns the job's ord.
   */
  public BOrd submitLivePointsDiscoveryJob(BLivePointSearchDiscoverOptions options)
  {
    return new BMbusLivePointSearchDiscoveryJob(this, options).submit(null);
  }

  /**
   * Worst-case time of the given count of reads one after the other: each a short request frame
   * (5 bytes) answered by a longest long frame (261 bytes), 11 bits a byte at the device's baud rate.
   */
  public BRelTime calculateTimeForConcurrentReads(BInteger reads)
  {
    // Long arithmetic keeps large read counts from overflowing int. Integer division floors the
    // result. For example, 10 reads give 10 × 266 × 11 = 29260 bits, and 29260 × 1000 / 2400 =
    // 12191 ms at the default rate. Zero reads give zero time. No baud ordinal is below 300, so
    // the division never hits zero.
    long bits = (long)reads.getInt() * (5 + 261) * 11;
    return BRelTime.make(bits * 1000 / getBaudRate().getOrdinal());
  }
}

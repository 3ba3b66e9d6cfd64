package com.tridium.mbus.jobs;

import com.tridium.mbus.BMbusDevice;
import com.tridium.mbus.actionArgSets.BLivePointSearchDiscoverOptions;

import java.io.IOException;
import javax.baja.job.BSimpleJob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Reads a device's telegrams one after the other (up to the options' limit) and keeps the data
 * records found as point entries. This host has no M-Bus link: the search fails as absent.
 */
public class BMbusLivePointSearchDiscoveryJob
  extends BSimpleJob
{
  public static final String NO_LINK = "No M-Bus link on this host";

  public BMbusLivePointSearchDiscoveryJob() {}

  public BMbusLivePointSearchDiscoveryJob(BMbusDevice device, BLivePointSearchDiscoverOptions options)
  {
    this.device = device;
    this.options = options;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMbusLivePointSearchDiscoveryJob.class);

  public void run(Context cx) throws Exception
  {
    // Without a device, or with a read limit below 1, the job ends with no result and no error.
    if (device == null || options.getMaxSequentialReads() < 1) return;
    // Any other search always fails with this message.
    throw new IOException(NO_LINK);
  }

  private BMbusDevice device;
  /**
   * Default options give 10 reads for jobs made with the no-argument constructor.
   */
  private BLivePointSearchDiscoverOptions options = new BLivePointSearchDiscoverOptions();
}

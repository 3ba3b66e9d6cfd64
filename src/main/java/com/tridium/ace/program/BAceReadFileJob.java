/*
 * Job that resolves the device ord in its parameters against the network and reads the named file
 * while holding the device's lock. It keeps the bytes as a blob for getData to return once the job
 * has run.
 */
package com.tridium.ace.program;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.ace.datatypes.BAceReadFileParams;

import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that reads a file (the app file, for an upload) from the device the parameters name.
 */
@NiagaraType
public class BAceReadFileJob
  extends BJob
{
  public BAceReadFileJob() {}

  public BAceReadFileJob(BAceNetwork network, BAceReadFileParams params)
  {
    this.network = network;
    this.params = params;
  }

  @Override
  public void doRun(Context cx) throws Exception
  {
    BAceDevice dev = (BAceDevice)params.getDev().get(network);
    // The other jobs that read, download to or save a device take the same dev.lock, so they
    // cannot interleave with this read on one device.
    synchronized (dev.lock)
    {
      data = BBlob.make(AceFileUtil.readFile(dev, params.getAppFileName()));
    }
  }

  /** The file's content, once read. */
  public BBlob getData() { return data; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceReadFileJob.class);

  private BAceNetwork network;
  private BAceReadFileParams params;
  /**
   * This starts as the default blob, so getData before a successful run returns that blob and not
   * null.
   */
  private BBlob data = BBlob.DEFAULT;
}

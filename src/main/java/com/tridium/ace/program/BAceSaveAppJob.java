/*
 * Job that asks one device, under its lock, to save its running app, and fails when the device
 * says it did not.
 */
package com.tridium.ace.program;

import com.tridium.ace.BAceDevice;

import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that has the device save its running app to flash.
 */
@NiagaraType
public class BAceSaveAppJob
  extends BJob
{
  public BAceSaveAppJob() {}

  public BAceSaveAppJob(BAceDevice dev) { this.dev = dev; }

  @Override
  public void doRun(Context cx) throws Exception
  {
    synchronized (dev.lock)
    {
      // A false from implSaveApp is turned into an exception so the job ends failed instead of
      // succeeding.
      if (!dev.implSaveApp()) throw new Exception("device did not save its app");
    }
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceSaveAppJob.class);

  private BAceDevice dev;
}

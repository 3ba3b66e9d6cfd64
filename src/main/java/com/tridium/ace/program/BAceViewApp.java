package com.tridium.ace.program;

import com.tridium.ace.BAceDevice;

import javax.baja.file.BIFile;
import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that fetches the app running in the device into the device's app file.
 */
@NiagaraType
public class BAceViewApp
  extends BJob
{
  public BAceViewApp() {}

  public BAceViewApp(BAceDevice dev) { this.dev = dev; }

  @Override
  public void doRun(Context cx) throws Exception
  {
    byte[] app;
    synchronized (dev.lock)
    {
      app = AceFileUtil.readFile(dev, AceFileUtil.APP_FILE);
    }
    if (!dev.getAppFile().isNull())
      ((BIFile)dev.getAppFile().resolve(dev).get()).write(app);
  }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceViewApp.class);

  private BAceDevice dev;
}

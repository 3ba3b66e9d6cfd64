package com.tridium.ace.program;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.app.App;
import com.tridium.ace.component.AceUtil;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.json.JAppReader;
import com.tridium.ace.sys.BAceApp;

import java.util.HashMap;

import javax.baja.file.BIFile;
import javax.baja.job.BJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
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
      // Only the read holds the device lock; the file write and the station changes below run
      // without it.
      app = AceFileUtil.readFile(dev, AceFileUtil.APP_FILE);
    }
    // Without an app file, the app only goes under the device.
    if (!dev.getAppFile().isNull())
      ((BIFile)dev.getAppFile().resolve(dev).get()).write(app);

    // the device's app as components under it, and the station modules it names but lacks
    BAceApp tree = new JAppReader().buildComponentTree(App.read(app), new HashMap<Integer, BAceComponent>(), dev.getAceNetwork().getNetworkKitRegistry());
    // The old tree goes first so that the name "App" is free for the new one.
    if (dev.get("App") != null) dev.remove("App");
    dev.add("App", tree);
    String missing = AceUtil.missingModules(tree);
    // Fired only when something is missing; otherwise getMissingModules stays null.
    if (!missing.isEmpty())
    {
      missingModules = BString.make(missing);
      dev.getPoints().fireMissingModules(missingModules);
    }
  }

  /** The station modules the app names but the station lacks ("facet:module" lines), or null. */
  public BString getMissingModules() { return missingModules; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceViewApp.class);

  private BAceDevice dev;
  private BString missingModules;
}

package com.tridium.ace.program;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.BAceNetwork;
import com.tridium.ace.app.App;
import com.tridium.ace.component.AceUtil;
import com.tridium.ace.component.BAceComponent;
import com.tridium.ace.datatypes.BAceDownloadParams;
import com.tridium.ace.json.JAppReader;
import com.tridium.driver.util.StringUtil;

import java.util.HashMap;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Job that writes an app file to the devices the parameters name (their handle ords, one a line).
 * Asked to check modules, it first fails where the app names station modules the station lacks,
 * and reports them.
 */
@NiagaraType
public class BAceAppDownloadJob
  extends BJob
{
  /**
   * For the type system only. doRun needs the network and parameters the other constructor sets.
   */
  public BAceAppDownloadJob() {}

  public BAceAppDownloadJob(BAceNetwork network, BAceDownloadParams params)
  {
    this.network = network;
    this.params = params;
  }

  @Override
  public void doRun(Context cx) throws Exception
  {
    // One copy of the data is written to every listed device.
    byte[] data = params.getData().copyBytes();
    if (params.getCheckMissingModules())
    {
      // The tree is built only to list missing modules and is then dropped.
      String missing = AceUtil.missingModules(new JAppReader().buildComponentTree(App.read(data), new HashMap<Integer, BAceComponent>(), network.getNetworkKitRegistry()));
      if (!missing.isEmpty())
      {
        missingModules = BString.make(missing);
        // Failing here, before any write, leaves every device untouched; getMissingModules then
        // holds the list.
        throw new Exception("the app needs station modules that are missing:\n" + missing);
      }
    }
    // Devices are written one after another. A failing write ends the job, and the devices after
    // it are not written.
    for (String ord : StringUtil.getStringArray(params.getAddressList(), "\n"))
    {
      BAceDevice dev = (BAceDevice)BOrd.make(ord).get(network);
      // The device lock keeps this write from interleaving with other jobs' requests to the same
      // device.
      synchronized (dev.lock)
      {
        AceFileUtil.writeFile(dev, params.getFileName(), data);
      }
    }
  }

  /** The station modules the app names but the station lacks ("facet:module" lines), or null. */
  public BString getMissingModules() { return missingModules; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAceAppDownloadJob.class);

  private BAceNetwork network;
  private BAceDownloadParams params;
  private BString missingModules;
}

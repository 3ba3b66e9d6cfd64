/*
 * Probes a range of units for devices. The two-argument constructor keeps the network and
 * parameter. run then sends "N ID" for each unit N from first to last, waiting for one reply at a
 * time. Each unit that answers becomes a BAaPhpLearnDeviceEntry in the learnedDevices folder as
 * soon as it replies. If last is below first, nothing is sent.
 */
package com.tridium.aaphp.job;

import com.tridium.aaphp.BAaPhpNetwork;
import com.tridium.aaphp.datatypes.BAaPhpLearnDeviceEntry;
import com.tridium.aaphp.datatypes.BAaPhpLearnDevicesParameter;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Asks each unit number of the parameter's range who it is ("unit ID") and lists each unit that
 * answers, by the name it gives, in the learned devices folder.
 */
@NiagaraType
public class BAaPhpLearnDevicesJob
  extends BSimpleJob
{
  public static final Property learnedDevices = newProperty(0, new BFolder(), null);
  public BFolder getLearnedDevices() { return (BFolder)get(learnedDevices); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpLearnDevicesJob.class);

  public BAaPhpLearnDevicesJob() {}

  public BAaPhpLearnDevicesJob(BAaPhpNetwork network, BAaPhpLearnDevicesParameter param)
  {
    this.network = network;
    this.param = param;
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    int first = param.getFirstUnit(), last = param.getLastUnit();
    for (int unit = first; unit <= last && isAlive(); unit++)
    {
      // Progress is set before the request; for units 1..4, unit 2 gives 2 * 100 / 4 = 50.
      progress((unit - first + 1) * 100 / (last - first + 1));
      String rsp = network.converse(unit + " ID");
      // A null reply means no answer, and a reply starting with "?" is taken as no device at that
      // unit.
      if (rsp == null || rsp.startsWith("?")) continue;
      // Only the first line of the reply, trimmed, is kept as the device's name.
      String name = rsp.split("\r|\n")[0].trim();
      log().message("unit " + unit + ": " + name);
      // Slots are named "unit" plus the number, e.g. "unit5", so each unit has at most one entry
      // per run.
      getLearnedDevices().add("unit" + unit, new BAaPhpLearnDeviceEntry(name, unit));
    }
  }

  private BAaPhpNetwork network;
  private BAaPhpLearnDevicesParameter param;
}

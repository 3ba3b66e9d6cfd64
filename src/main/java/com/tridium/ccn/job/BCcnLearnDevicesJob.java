package com.tridium.ccn.job;

import com.tridium.ccn.BCcnDevice;
import com.tridium.ccn.BCcnNetwork;
import com.tridium.ccn.components.BCcnControllerEntry;
import com.tridium.ccn.components.BCcnControllerList;
import com.tridium.ccn.enums.BCcnDeviceTypeEnum;
import com.tridium.platCcn.BCcnPlatformService;
import com.tridium.platCcn.CcnResponseBuffer;
import com.tridium.platCcn.CcnTableDef;

import javax.baja.job.BSimpleJob;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Learns CCN controllers. Given no controllers, it scans the network's bus and element range
 * over the station's CCN link (a controller is there when it answers a table read, as a device
 * ping does) and keeps what answers in the network's learned devices. Given controllers, it adds
 * a device for each to the network or device folder.
 */
@NiagaraType
public class BCcnLearnDevicesJob
  extends BSimpleJob
{
  public BCcnLearnDevicesJob() {}

  public BCcnLearnDevicesJob(BCcnNetwork network, BComponent target, BCcnControllerList controllers)
  {
    this.network = network;
    this.target = target;
    this.controllers = controllers;
  }

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BCcnLearnDevicesJob.class);

  public void run(Context cx)
    throws Exception
  {
    if (controllers != null) addDevices();
    else discover();
  }

  private void discover()
    throws Exception
  {
    BCcnPlatformService service = (BCcnPlatformService)Sys.getService(BCcnPlatformService.TYPE);
    BComponent learned = network.getLearnedDevices();
    int found = 0;
    for (int bus = network.getFirstBusNo(); bus <= network.getLastBusNo(); bus++)
    {
      for (int elem = network.getLowElemNo(); elem <= network.getHighElemNo(); elem++)
      {
        CcnResponseBuffer response = service.readTable(new CcnTableDef((byte)elem, (byte)bus, null,
          (short)0, (byte)0, (byte)0, (byte)0, (byte)0));
        if (response == null || !response.isValidResponse()) continue;
        BCcnControllerEntry entry = new BCcnControllerEntry();
        entry.setBusNo(bus);
        entry.setElemNo(elem);
        learned.add(null, entry);
        found++;
      }
    }
    log().message(found + " CCN controllers found on buses " + network.getFirstBusNo() + ".." + network.getLastBusNo());
  }

  private void addDevices()
  {
    for (BCcnControllerEntry entry : controllers.getControllerList())
    {
      BCcnDevice device = new BCcnDevice();
      device.setDeviceName(entry.getDevName().trim());
      device.setBusNo(entry.getBusNo());
      device.setElemNo(entry.getElemNo());
      device.setDeviceType(entry.getDevType() == 1 ? BCcnDeviceTypeEnum.NonBridge
        : entry.getDevType() == 2 ? BCcnDeviceTypeEnum.Bridge : BCcnDeviceTypeEnum.Unknown);
      String name = entry.getDevName().trim().isEmpty() ? "CcnDevice" : SlotPath.escape(entry.getDevName().trim());
      String unique = name;
      for (int i = 1; target.get(unique) != null; i++) unique = name + i;
      target.add(unique, device);
    }
    log().message(controllers.getControllerList().length + " CCN devices added");
  }

  private BCcnNetwork network;
  private BComponent target;
  private BCcnControllerList controllers;
}

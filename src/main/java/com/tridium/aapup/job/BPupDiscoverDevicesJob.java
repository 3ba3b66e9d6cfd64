/*
 * Discovers devices on a PUP network. run requires the network and config set by the two-argument
 * constructor, and a network whose comm is active. It sends a hello to each address in the clamped
 * range, one at a time, using the network's response timeout. For each valid acknowledgement it
 * reads three numbers from the unit and asks the network for a controller description. It then
 * adds a BPupDiscoveryDevice as a child slot of the job itself.
 */
package com.tridium.aapup.job;

import com.tridium.aapup.AaPupConst;
import com.tridium.aapup.BPupNetwork;
import com.tridium.aapup.datatypes.BPupDeviceDiscoveryConfig;
import com.tridium.aapup.enums.BPupPeerTypeEnum;
import com.tridium.aapup.messages.PupAckResponse;
import com.tridium.aapup.messages.PupHelloMessage;
import com.tridium.aapup.messages.PupNumericDataResponse;
import com.tridium.aapup.messages.PupReadAttributeMessage;
import com.tridium.aapup.messages.PupResponse;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPupDiscoverDevicesJob says hello to each address of the configured range
 * (unit numbers, or serial numbers when searching by serial number) and adds a
 * BPupDiscoveryDevice for each unit that answers, with its manufacturer,
 * controller type and peer type.
 */
@NiagaraType
public class BPupDiscoverDevicesJob
  extends BSimpleJob
  implements AaPupConst
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPupDiscoverDevicesJob.class);

  public BPupDiscoverDevicesJob() {}

  public BPupDiscoverDevicesJob(BPupNetwork network, BPupDeviceDiscoveryConfig config)
  {
    this.network = network;
    this.config = config;
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    if (network == null)
      throw new IllegalStateException("Must submit through PupNetwork.submitDeviceDiscoveryJob()");
    if (!network.isCommActive())
      throw new IllegalStateException("network " + network.getName() + " is not communicating");

    int start = Math.max(0, config.getStartAddress());
    // The stop is clamped to 0xFFFE because 0xFFFF is BROADCAST.
    int stop = Math.min(0xFFFE, config.getStopAddress());
    boolean bySerial = config.getSearchBy();
    for (int address = start; address <= stop; address++)
    {
      if (!isAlive()) return;
      // For start 1 and stop 10, address 5 gives 5 * 100 / 10 = 50 percent.
      progress((address - start + 1) * 100 / (stop - start + 1));

      PupResponse rsp = (PupResponse)network.sendSync(new PupHelloMessage(address, bySerial),
                                                      network.getResponseTimeout(), 0);
      // Silent units, bad checksums and any reply other than an ack are skipped.
      if (rsp == null || !rsp.getIn().verifyChecksum() || !(rsp instanceof PupAckResponse))
        continue;
      int unit = rsp.getIn().getUnitNumber();
      // Searching by unit number, the reply must come from the unit asked. Searching by serial,
      // the unit number in the reply is the one used.
      if (!bySerial && unit != address)
        continue;

      int cm = readNumber(unit, "CM", -1);
      int ct = readNumber(unit, "CT", -1);
      // When TP can't be read, the peer type defaults to SLAVE, while CM and CT default to -1.
      int tp = readNumber(unit, "TP", BPupPeerTypeEnum.SLAVE);
      // A TP value outside 0..UNKNOWN becomes unknown rather than being passed to make.
      BPupPeerTypeEnum peerType = tp >= 0 && tp <= BPupPeerTypeEnum.UNKNOWN ? BPupPeerTypeEnum.make(tp) : BPupPeerTypeEnum.unknown;
      String desc = network.getControllerDescription(cm, ct);
      log().message("found unit " + unit + ": " + desc);
      // The slot name is "unit" plus the unit number, e.g. "unit12".
      add("unit" + unit, new BPupDiscoveryDevice(unit, cm, ct, desc, peerType,
                                                 ((PupAckResponse)rsp).isVersion8Supported()));
    }
  }

  /**
   * Reads a numeric attribute from channel 0xFF00 of the unit. It returns def unless the reply is
   * numeric data with a good checksum from that same unit.
   */
  private int readNumber(int unit, String attribute, int def)
  {
    PupResponse rsp = (PupResponse)network.sendSync(new PupReadAttributeMessage(unit, 0xFF00, attribute));
    if (rsp instanceof PupNumericDataResponse && rsp.getIn().verifyChecksum() && rsp.getIn().getUnitNumber() == unit)
      return ((PupNumericDataResponse)rsp).getDouble().getInt();
    return def;
  }

  private BPupNetwork network;
  private BPupDeviceDiscoveryConfig config;
}

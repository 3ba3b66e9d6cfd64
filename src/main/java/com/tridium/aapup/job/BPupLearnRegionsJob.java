/*
 * Learns a unit's program regions into the device's regions folder. The constructor takes the unit
 * to ask, using the device's own unit number when given a negative one. run sends a hello and
 * takes the region count from the ack. It reads the unit's info attributes once, then clears the
 * regions folder. For each region it reads four attributes and adds a BPupRegionRecord. Every
 * request goes through send, which throws on no reply, a bad checksum or a reply from another
 * unit.
 */
package com.tridium.aapup.job;

import com.tridium.aapup.AaPupConst;
import com.tridium.aapup.BPupDevice;
import com.tridium.aapup.PupException;
import com.tridium.aapup.datatypes.BPupRegionRecord;
import com.tridium.aapup.messages.PupAckResponse;
import com.tridium.aapup.messages.PupErrorResponse;
import com.tridium.aapup.messages.PupHelloMessage;
import com.tridium.aapup.messages.PupMessage;
import com.tridium.aapup.messages.PupNumericDataResponse;
import com.tridium.aapup.messages.PupReadAttributeMessage;
import com.tridium.aapup.messages.PupResponse;
import com.tridium.aapup.messages.PupTextDataResponse;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPupLearnRegionsJob learns the program regions of a unit into the device's
 * regions folder: the hello ack gives the region count, the attributes of the
 * region channels (REGION_CHANNEL + region) give name, size, type and lock.
 */
@NiagaraType
public class BPupLearnRegionsJob
  extends BSimpleJob
  implements AaPupConst
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPupLearnRegionsJob.class);

  public BPupLearnRegionsJob() {}

  public BPupLearnRegionsJob(BPupDevice device, int unit)
  {
    this.device = device;
    // A negative unit means the device's own unit number.
    this.unit = unit < 0 ? device.getUnitNumber() : unit;
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    if (device == null)
      throw new IllegalStateException("Must submit through PupDevice.submitLearnRegionsJob()");

    // The hello also goes through send, so a reply from another unit throws before the reply type
    // is checked.
    PupResponse rsp = send(new PupHelloMessage(unit));
    if (rsp instanceof PupErrorResponse)
      throw new PupException("unit " + unit + ": " + ((PupErrorResponse)rsp).getError());
    if (!(rsp instanceof PupAckResponse))
      throw new PupException("unit " + unit + " did not acknowledge hello: " + rsp);
    int count = ((PupAckResponse)rsp).getNumberOfRegions();
    log().message("unit " + unit + " has " + count + " regions");

    // These four come from channel 0xFF00 and are shared by all records; the casts drop any
    // fraction, and serial defaults to -1.
    int serial = (int)number(INFO_CHANNEL, "SN", -1);
    int ct = (int)number(INFO_CHANNEL, "CT", 0);
    double fv = number(INFO_CHANNEL, "FV", 0);
    int buffer = (int)number(INFO_CHANNEL, "BS", 0);

    // The folder is cleared first, so a read that throws partway leaves only the records added
    // before it.
    device.getRegions().clean();
    for (int region = 1; region <= count; region++)
    {
      // A cancel returns without firing regionChanged, leaving the records added so far.
      if (!isAlive()) return;
      // Region 3 is read from channel 0xFE00 + 3 = 0xFE03.
      int channel = REGION_CHANNEL + region;
      BPupRegionRecord rec = new BPupRegionRecord();
      rec.setUnitNumber(unit);
      rec.setSerialNumber(serial);
      rec.setControllerType(ct);
      rec.setFirmwareVersion(fv);
      rec.setAvailableBufferSize(buffer);
      rec.setRegionNumber(region);
      rec.setRegionName(text(channel, "RN"));
      rec.setRegionSize((int)number(channel, "RS", 0));
      rec.setRegionType((int)number(channel, "RT", 0));
      // Any nonzero RL value marks the region locked.
      rec.setRegionLock(number(channel, "RL", 0) != 0);
      device.getRegions().add("region" + region, rec);
      // With a count of 0 the loop never runs, so this never divides by zero.
      progress(region * 100 / count);
    }
    device.fireRegionChanged(BString.make(""));
  }

  /**
   * Wraps sendSync: the reply is returned only when it exists, has a good checksum and comes from
   * this unit; otherwise it throws PupException.
   */
  private PupResponse send(PupMessage msg)
    throws PupException
  {
    PupResponse rsp = (PupResponse)device.pupNetwork().sendSync(msg);
    if (rsp == null) throw new PupException("unit " + unit + ": no response");
    if (!rsp.getIn().verifyChecksum()) throw new PupException("unit " + unit + ": bad checksum");
    if (rsp.getIn().getUnitNumber() != unit)
      throw new PupException("Request to unit " + unit + " but received from " + rsp.getIn().getUnitNumber());
    return rsp;
  }

  private double number(int channel, String attribute, double def)
    throws PupException
  {
    PupResponse rsp = send(new PupReadAttributeMessage(unit, channel, attribute));
    // A reply of another type, such as an error reply, yields def instead of throwing.
    return rsp instanceof PupNumericDataResponse ? ((PupNumericDataResponse)rsp).getDouble().getDouble() : def;
  }

  private String text(int channel, String attribute)
    throws PupException
  {
    PupResponse rsp = send(new PupReadAttributeMessage(unit, channel, attribute));
    // A reply that isn't text data gives an empty name.
    return rsp instanceof PupTextDataResponse ? ((PupTextDataResponse)rsp).getText() : "";
  }

  static final int INFO_CHANNEL = 0xFF00;
  static final int REGION_CHANNEL = 0xFE00;

  private BPupDevice device;
  private int unit;
}

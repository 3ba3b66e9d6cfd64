/*
 * Downloads a program into a region of a device. run requires the device and params from the
 * two-argument constructor. It takes the program from the blob, or else reads it from the SPL
 * file. It then sends BLOCK-sized slices with their offsets, marking the final slice as last. Each
 * block waits for its reply, and any failure throws, ending the job. After the last block, the
 * device's region-changed event fires.
 */
package com.tridium.aapup.job;

import com.tridium.aapup.AaPupConst;
import com.tridium.aapup.BPupDevice;
import com.tridium.aapup.PupException;
import com.tridium.aapup.datatypes.BDownloadRegionParams;
import com.tridium.aapup.messages.PupAckResponse;
import com.tridium.aapup.messages.PupErrorResponse;
import com.tridium.aapup.messages.PupResponse;
import com.tridium.aapup.messages.PupWriteRegionMessage;

import javax.baja.file.BIFile;
import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPupDownloadRegionJob writes an SPL program (the blob of the parameters, or
 * else the file of the spl file ord) into a new region of the unit, block by
 * block, each block acknowledged.
 */
@NiagaraType
public class BPupDownloadRegionJob
  extends BSimpleJob
  implements AaPupConst
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPupDownloadRegionJob.class);

  public BPupDownloadRegionJob() {}

  public BPupDownloadRegionJob(BPupDevice device, BDownloadRegionParams params)
  {
    this.device = device;
    this.params = params;
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    if (device == null)
      throw new IllegalStateException("Must submit through PupDevice.submitDownloadSplJob()");

    byte[] program = params.getSplBlob().copyBytes();
    // An empty blob falls back to the SPL file, and a null file ord fails with "no program to
    // download".
    if (program.length == 0)
    {
      if (params.getSplFile().isNull())
        throw new PupException("no program to download");
      program = ((BIFile)params.getSplFile().get()).read();
    }

    int unit = device.getUnitNumber();
    // The "offset == 0" test makes an empty program still send one zero-length block marked last.
    // A 300-byte program goes at offsets 0, 128 and 256, with lengths 128, 128 and 44.
    for (int offset = 0; offset < program.length || offset == 0; offset += BLOCK)
    {
      if (!isAlive()) return;
      int len = Math.min(BLOCK, program.length - offset);
      // last is true for the block that reaches the end of the program, and tells the unit the
      // region is complete.
      boolean last = offset + len >= program.length;
      PupResponse rsp = (PupResponse)device.pupNetwork().sendSync(
        new PupWriteRegionMessage(unit, params.getRegionType(), params.getRegionName(), offset, program, offset, len, last));
      // The reply is checked in a fixed order: no reply, bad checksum, error reply, then anything
      // that isn't an ack.
      if (rsp == null) throw new PupException("unit " + unit + ": no response at offset " + offset);
      if (!rsp.getIn().verifyChecksum()) throw new PupException("unit " + unit + ": bad checksum at offset " + offset);
      if (rsp instanceof PupErrorResponse) throw new PupException("unit " + unit + ": " + ((PupErrorResponse)rsp).getError());
      if (!(rsp instanceof PupAckResponse)) throw new PupException("unit " + unit + ": invalid response " + rsp);
      // Math.max(1, ...) keeps an empty program from dividing by zero; 256 of 300 bytes gives 85
      // percent.
      progress(Math.min(100, (offset + len) * 100 / Math.max(1, program.length)));
      if (last) break;
    }
    log().message("downloaded " + program.length + " bytes as region " + params.getRegionName());
    // Cancelling returns earlier, so the event fires only when every block was acknowledged.
    device.fireRegionChanged(BString.make(""));
  }

  static final int BLOCK = 128;

  private BPupDevice device;
  private BDownloadRegionParams params;
}

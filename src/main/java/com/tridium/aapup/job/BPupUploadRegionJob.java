/*
 * Reads a unit's program region into memory one block at a time and then writes it to a file under
 * the station home. Each request asks for the block at the offset equal to the bytes gathered so
 * far. A reply that is missing, has a bad checksum, is an error or has the wrong kind or offset
 * aborts the whole job with a PupException, and then no file is written. The device and params
 * must be set through the two-argument constructor before run.
 */
package com.tridium.aapup.job;

import com.tridium.aapup.AaPupConst;
import com.tridium.aapup.BPupDevice;
import com.tridium.aapup.PupException;
import com.tridium.aapup.datatypes.BUploadRegionParams;
import com.tridium.aapup.messages.PupErrorResponse;
import com.tridium.aapup.messages.PupReadRegionMessage;
import com.tridium.aapup.messages.PupRegionDataResponse;
import com.tridium.aapup.messages.PupResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BPupUploadRegionJob reads the program of a region from the unit, block by
 * block, and saves it to the post path (under the station home), or to
 * "unit&lt;n&gt;_&lt;region name&gt;.plb" there when no path is given.
 */
@NiagaraType
public class BPupUploadRegionJob
  extends BSimpleJob
  implements AaPupConst
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPupUploadRegionJob.class);

  public BPupUploadRegionJob() {}

  public BPupUploadRegionJob(BPupDevice device, BUploadRegionParams params)
  {
    this.device = device;
    this.params = params;
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    // The no-argument constructor leaves device null, so a job built that way fails here before
    // sending anything.
    if (device == null)
      throw new IllegalStateException("Must submit through PupDevice.submitUploadRegionJob()");

    int unit = device.getUnitNumber();
    int region = params.getRegionNumber();
    ByteArrayOutputStream program = new ByteArrayOutputStream();
    boolean last = false;
    while (!last)
    {
      // Checked before each request, so a canceled job stops between blocks and writes no file.
      if (!isAlive()) return;
      PupResponse rsp = (PupResponse)device.pupNetwork().sendSync(new PupReadRegionMessage(unit, region, program.size()));
      if (rsp == null) throw new PupException("unit " + unit + ": no response reading region " + region);
      if (!rsp.getIn().verifyChecksum()) throw new PupException("unit " + unit + ": bad checksum reading region " + region);
      if (rsp instanceof PupErrorResponse) throw new PupException("unit " + unit + ": " + ((PupErrorResponse)rsp).getError());
      if (!(rsp instanceof PupRegionDataResponse)) throw new PupException("unit " + unit + ": invalid response " + rsp);
      PupRegionDataResponse data = (PupRegionDataResponse)rsp;
      // Since each request asks from program.size(), a block at any other offset would be spliced
      // into the wrong place, so it is rejected.
      if (data.getOffset() != program.size())
        throw new PupException("region " + region + ": asked for offset " + program.size() + " but received " + data.getOffset());
      program.write(data.getData());
      // An empty block also ends the loop; otherwise the offset would never advance and the same
      // block would be requested forever.
      last = data.isLast() || data.getData().length == 0;
      // Example: regionSize 300 with 120 bytes read gives 120*100/300 = 40 percent; min caps it at
      // 100 when the unit sends more than regionSize.
      if (params.getRegionSize() > 0) progress(Math.min(100, program.size() * 100 / params.getRegionSize()));
    }

    String path = params.getPostPath();
    // Example: unit 3, region 2 and an empty region name give "unit3_region2.plb".
    if (path.isEmpty()) path = "unit" + unit + "_" + (params.getRegionName().isEmpty() ? "region" + region : params.getRegionName()) + ".plb";
    File file = new File(Sys.getStationHome(), path);
    // Comparing canonical paths, with a trailing separator, rejects a post path such as one with
    // ".." segments that resolves outside the station home.
    if (!file.getCanonicalPath().startsWith(Sys.getStationHome().getCanonicalPath() + File.separator))
      throw new PupException("region " + region + ": path " + path + " is outside the station home");
    // Creates any missing folders named in the post path so the FileOutputStream can open the
    // file.
    if (file.getParentFile() != null) file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file))
    {
      program.writeTo(out);
    }
    log().message("uploaded " + program.size() + " bytes of region " + region + " to " + file);
  }

  private BPupDevice device;
  private BUploadRegionParams params;
}

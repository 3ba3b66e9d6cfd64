package com.tridium.aaphp.job;

import java.nio.charset.StandardCharsets;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.datatypes.BAaPhpRecvFileJobParam;
import com.tridium.aaphp.datatypes.BAaPhpSendFileJobParam;
import com.tridium.aaphp.util.AaPhpFileSupport;
import com.tridium.aaphp.util.AaPhpOrdParser;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Sends a file to a device ("SF file length", then the file's bytes; the unit answers OK) or
 * receives one from it ("RF file"; the unit answers with the file's bytes, written to the
 * destination). A file on the device is named D:NAME.EXT;N by drive or PATH;N by path.
 */
@NiagaraType
public class BAaPhpFileJob
  extends BSimpleJob
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpFileJob.class);

  public BAaPhpFileJob() {}

  public BAaPhpFileJob(BAaPhpDevice device, BAaPhpSendFileJobParam send)
  {
    this.device = device;
    this.send = send;
  }

  public BAaPhpFileJob(BAaPhpDevice device, BAaPhpRecvFileJobParam recv)
  {
    this.device = device;
    this.recv = recv;
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    // A job holds either send or recv, set by the constructor used, and send is checked first.
    if (send != null)
    {
      String file = deviceFile(send.getSendFileParam().getDestination());
      byte[] bytes = send.getFileBytes().copyBytes();
      // Bytes carried in the parameter come first. An empty blob falls back to reading the source
      // ord, and if that is empty too the job fails before anything goes on the line.
      if (bytes.length == 0) bytes = AaPhpFileSupport.getFirmwareBlob(send.getSendFileParam().getSource()).copyBytes();
      if (bytes.length == 0) throw new Exception("nothing to send from " + send.getSendFileParam().getSource());
      // Header and file go in one request: 3 bytes to A:CFG.TXT;0 on unit 5 send "5 SF A:CFG.TXT;0
      // 3\r", then the bytes, then a closing "\r".
      String rsp = device.request("SF " + file + " " + bytes.length + "\r" + new String(bytes, StandardCharsets.ISO_8859_1));
      // Any reply not starting with OK fails the job, including silence and a "?" refusal, which
      // both arrive as null.
      if (rsp == null || !rsp.startsWith("OK")) throw new Exception("unit " + device.getUnitNumber() + " did not take " + file + ": " + rsp);
      log().message("sent " + bytes.length + " bytes to " + file);
    }
    else
    {
      String file = deviceFile(recv.getRecvFileParam().getSource());
      String rsp = device.request("RF " + file);
      if (rsp == null) throw new Exception("unit " + device.getUnitNumber() + " sent no " + file);
      // The reply text goes back to bytes through ISO-8859-1, one byte per char.
      AaPhpFileSupport.writeFile(recv.getRecvFileParam().getDestination(), rsp.getBytes(StandardCharsets.ISO_8859_1));
      log().message("received " + file + " to " + recv.getRecvFileParam().getDestination());
    }
  }

  /** The device's name of the file an AaPhp file ord names. */
  static String deviceFile(String ord)
  {
    AaPhpOrdParser p = new AaPhpOrdParser(ord);
    if (p.isFilePath()) return p.getFilePath() + ";" + p.getFileNum();
    // Drive, name, extension and number are joined: drive A, name CFG, no extension and number 2
    // give A:CFG;2. The path form gives PATH;N.
    return p.getDrive() + ":" + p.getFName() + (p.getExt().isEmpty() ? "" : "." + p.getExt()) + ";" + p.getFileNum();
  }

  private BAaPhpDevice device;
  private BAaPhpSendFileJobParam send;
  private BAaPhpRecvFileJobParam recv;
}

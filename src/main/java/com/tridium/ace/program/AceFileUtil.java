/*
 * Reads or writes a whole named file on an ACE device, each with a single request addressed to the
 * device and sent through its comm stack. An error response becomes an IOException naming the
 * file.
 */
package com.tridium.ace.program;

import com.tridium.ace.BAceDevice;
import com.tridium.ace.message.AceFileTransfer;
import com.tridium.ace.message.AceMessage;

import java.io.IOException;

/**
 * Whole-file reads and writes to an ACE device.
 */
public final class AceFileUtil
{
  private AceFileUtil() {}

  public static byte[] readFile(BAceDevice dev, String fileName) throws Exception
  {
    AceFileTransfer req = AceFileTransfer.makeRead(fileName);
    req.setAddress(dev.getAddress());
    // The response is cast to AceMessage to check for an error; only on success is it cast on to
    // AceFileTransfer to take its data.
    AceMessage resp = (AceMessage)dev.comm().sendRequest(req);
    if (resp.isError()) throw new IOException("cannot read " + fileName + ": " + resp);
    return ((AceFileTransfer)resp).data;
  }

  public static void writeFile(BAceDevice dev, String fileName, byte[] data) throws Exception
  {
    AceFileTransfer req = AceFileTransfer.makeWrite(fileName, data);
    req.setAddress(dev.getAddress());
    AceMessage resp = (AceMessage)dev.comm().sendRequest(req);
    if (resp.isError()) throw new IOException("cannot write " + fileName + ": " + resp);
  }

  /** The name of the app file in the device. */
  public static final String APP_FILE = "app.ace";
}

/*
 * Gathers a device's setup by sending terminal commands on the trunk and saving the replies. The
 * two-argument constructor records the device and parameter for run. It also stores the device
 * name, the target results ord and the device's current recent-setup ord as properties. run takes
 * the commands from the parameter's blob, or else from the commands file. It parses them as XML
 * and sends each element's text through the network's converse, one at a time. All replies are
 * collected in memory and written to the results file in a single write after the loop.
 */
package com.tridium.aaphp.job;

import com.tridium.aaphp.BAaPhpDevice;
import com.tridium.aaphp.datatypes.BAaPhpGatherSetupInfoJobParam;
import com.tridium.aaphp.util.AaPhpFileSupport;

import javax.baja.job.BSimpleJob;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBlob;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XText;

/**
 * Gathers a device's setup: sends each terminal command of the XML commands file (the text of each
 * element below the root, in order) on the trunk and writes each command with the text that came
 * back to the results file. The device's results file before this one is kept for a compare.
 */
@NiagaraType
public class BAaPhpGatherSetupInfoJob
  extends BSimpleJob
{
  public static final Property deviceName = newProperty(0, "", null);
  public String getDeviceName() { return getString(deviceName); }

  public static final Property resultsFileOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getResultsFileOrd() { return (BOrd)get(resultsFileOrd); }

  public static final Property earlierResultsFileOrd = newProperty(0, BOrd.NULL, null);
  public BOrd getEarlierResultsFileOrd() { return (BOrd)get(earlierResultsFileOrd); }

  public static final Property compareComplete = newProperty(0, false, null);
  public boolean getCompareComplete() { return getBoolean(compareComplete); }
  public void setCompareComplete(boolean v) { setBoolean(compareComplete, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpGatherSetupInfoJob.class);

  public BAaPhpGatherSetupInfoJob() {}

  public BAaPhpGatherSetupInfoJob(BAaPhpDevice device, BAaPhpGatherSetupInfoJobParam param)
  {
    this.device = device;
    this.param = param;
    setString(deviceName, device.getName(), null);
    set(resultsFileOrd, param.getResultsFileOrd());
    set(earlierResultsFileOrd, device.getRecentSetupInfoFileOrd());
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    BBlob commands = param.getTerminalCommandsfileBlob();
    // An empty blob makes run read the file named by the commands ord instead; an unreadable or
    // null ord gives BBlob.DEFAULT.
    if (commands.size() == 0) commands = AaPhpFileSupport.getFirmwareBlob(param.getTerminalCommandsFileOrd());
    if (commands.size() == 0) throw new Exception("no terminal commands in " + param.getTerminalCommandsFileOrd());
    // The bytes are decoded with the platform default charset, and elems() yields the root's child
    // elements in document order.
    XElem[] elems = XParser.make(new String(commands.copyBytes())).parse().elems();
    StringBuilder results = new StringBuilder();
    // Cancelling only ends the loop, so the replies gathered so far are still written to the
    // results file below.
    for (int i = 0; i < elems.length && isAlive(); i++)
    {
      XText t = elems[i].text();
      // Blank elements send nothing but still count in elems.length, so progress still advances
      // past them.
      if (t == null || t.string().trim().isEmpty()) continue;
      String command = t.string().trim();
      String rsp = device.getAaPhpNetwork().converse(command);
      // Each entry has the form "> CMD", a newline, the reply (or "<<No Response>>" when converse
      // returns null), then a blank line.
      results.append("> ").append(command).append('\n').append(rsp == null ? "<<No Response>>" : rsp).append("\n\n");
      // With 4 elements, finishing the element at i = 1 gives 2 * 100 / 4 = 50 percent.
      progress((i + 1) * 100 / elems.length);
    }
    // writeFile creates the file when a "file:" ord names none yet, and throws if the ord resolves
    // to something that isn't a file.
    AaPhpFileSupport.writeFile(getResultsFileOrd(), results.toString().getBytes());
    log().message("setup of " + getDeviceName() + " written to " + getResultsFileOrd());
  }

  private BAaPhpDevice device;
  private BAaPhpGatherSetupInfoJobParam param;
}

package com.tridium.aaphp;

import com.tridium.aaphp.datatypes.BAaPhpGatherSetupInfoJobParam;
import com.tridium.aaphp.datatypes.BAaPhpRecvFileJobParam;
import com.tridium.aaphp.datatypes.BAaPhpSendFileJobParam;
import com.tridium.aaphp.job.BAaPhpFileJob;
import com.tridium.aaphp.job.BAaPhpGatherSetupInfoJob;
import com.tridium.aaphp.job.BAaPhpVirtualTerminalJob;
import com.tridium.basicdriver.BBasicDevice;

import javax.baja.naming.BHost;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * A unit on a PHP trunk, at its unit number address. Its jobs send and receive files, gather its
 * setup by terminal commands, and open a virtual terminal on it.
 */
@NiagaraType
public class BAaPhpDevice
  extends BBasicDevice
{
  /**
   * Unit number address on the trunk. It defaults to 1 and goes through the network's
   * translateAddress before use.
   */
  public static final Property address = newProperty(0, 1, null);
  public int getAddress() { return getInt(address); }
  public void setAddress(int v) { setInt(address, v, null); }

  public static final Property recentSetupInfoFileOrd = newProperty(Flags.HIDDEN, BOrd.NULL, null);
  public BOrd getRecentSetupInfoFileOrd() { return (BOrd)get(recentSetupInfoFileOrd); }
  public void setRecentSetupInfoFileOrd(BOrd v) { set(recentSetupInfoFileOrd, v, null); }

  public static final Property earlierSetupInfoFileOrd = newProperty(Flags.HIDDEN, BOrd.NULL, null);
  public BOrd getEarlierSetupInfoFileOrd() { return (BOrd)get(earlierSetupInfoFileOrd); }
  public void setEarlierSetupInfoFileOrd(BOrd v) { set(earlierSetupInfoFileOrd, v, null); }

  /**
   * Each submit action builds its job and returns the ord from submitting it. The virtual terminal
   * action takes no parameter.
   */
  public static final Action submitSendFileJob = newAction(0, new BAaPhpSendFileJobParam(), null);
  public BOrd submitSendFileJob(BAaPhpSendFileJobParam p) { return (BOrd)invoke(submitSendFileJob, p, null); }

  public static final Action submitRecvFileJob = newAction(0, new BAaPhpRecvFileJobParam(), null);
  public BOrd submitRecvFileJob(BAaPhpRecvFileJobParam p) { return (BOrd)invoke(submitRecvFileJob, p, null); }

  public static final Action submitGatherSetupInfoJob = newAction(0, new BAaPhpGatherSetupInfoJobParam(), null);
  public BOrd submitGatherSetupInfoJob(BAaPhpGatherSetupInfoJobParam p) { return (BOrd)invoke(submitGatherSetupInfoJob, p, null); }

  public static final Action submitVirtualTerminalJob = newAction(0, null);
  public BOrd submitVirtualTerminalJob() { return (BOrd)invoke(submitVirtualTerminalJob, null, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpDevice.class);

  public static final Lexicon LEXICON = Lexicon.make(BAaPhpDevice.class);

////////////////////////////////////////////////////////////////
// Device
////////////////////////////////////////////////////////////////

  @Override
  public Type getNetworkType() { return BAaPhpNetwork.TYPE; }

  public BAaPhpNetwork getAaPhpNetwork() { return (BAaPhpNetwork)getNetwork(); }

  /** The station's host, through the network. */
  public BHost getHost() { return getAaPhpNetwork().getHost(); }

  /** The unit number the device answers to. */
  public int getUnitNumber() { return getAaPhpNetwork().translateAddress(getAddress()); }

  /** Ping: the unit says who it is; a trunk that is not communicating fails it. */
  @Override
  public void doPing()
    throws Exception
  {
    String id;
    // An IOException here comes from a network that is not communicating, and it fails the ping
    // with its message instead of escaping. Other exceptions propagate.
    try { id = identify(); }
    catch (java.io.IOException e) { pingFail(e.getMessage()); return; }
    if (id != null) pingOk();
    else pingFail("No Response");
  }

  /** Ask the unit who it is ("ID"): its name, or null when it does not answer. */
  public String identify()
    throws Exception
  {
    String rsp = request("ID");
    // Only the first line of the reply is kept, trimmed: a reply of "PANEL\r\nOK" gives "PANEL". A
    // reply of only whitespace arrives as an empty string and still counts as an answer.
    return rsp == null ? null : rsp.split("\r|\n")[0].trim();
  }

  /** Send "unit command" on the trunk; the unit's answer, or null when none came or it refused ("?"). */
  public String request(String command)
    throws Exception
  {
    // The unit number goes in front of every command, with one space between: unit 5 and "ID" send
    // "5 ID\r".
    String rsp = getAaPhpNetwork().converse(getUnitNumber() + " " + command);
    // A reply starting with "?" is the unit's refusal and becomes null, so callers cannot tell it
    // from silence.
    return rsp == null || rsp.startsWith("?") ? null : rsp;
  }

  /**
   * Both file actions share BAaPhpFileJob, and the constructor picked by the parameter type
   * decides whether it sends or receives.
   */
  public BOrd doSubmitSendFileJob(BAaPhpSendFileJobParam p, Context cx) { return new BAaPhpFileJob(this, p).submit(cx); }

  public BOrd doSubmitRecvFileJob(BAaPhpRecvFileJobParam p, Context cx) { return new BAaPhpFileJob(this, p).submit(cx); }

  public BOrd doSubmitGatherSetupInfoJob(BAaPhpGatherSetupInfoJobParam p, Context cx)
  {
    return new BAaPhpGatherSetupInfoJob(this, p).submit(cx);
  }

  public BOrd doSubmitVirtualTerminalJob(Context cx) { return new BAaPhpVirtualTerminalJob(this).submit(cx); }
}

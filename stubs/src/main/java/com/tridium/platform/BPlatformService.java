// Stand-in for the host framework's platform service base: a station service that reaches the host's platform.
package com.tridium.platform;

import java.util.logging.Level;

import javax.baja.sys.Action;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BStation;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public abstract class BPlatformService
  extends BAbstractService
{
  /** Poll the platform for fresh values. */
  public static final Action poll = newAction(Flags.HIDDEN, null);
  public void poll() { invoke(poll, null, null); }

  /** Write the service's properties to the platform. */
  public static final Action savePlatformServiceProperties = newAction(Flags.HIDDEN, null);
  public void savePlatformServiceProperties() { invoke(savePlatformServiceProperties, null, null); }

  public String getPlatformServiceDescription() { return description; }
  public void setPlatformServiceDescription(String description) { this.description = description; }

  public Lexicon getLexicon() { return Lexicon.make(getType()); }

  /** Whether this service's implementation fits the platform it runs on. */
  public boolean isValidPlatform() { return true; }

  public BRelTime getPollFrequency() { return BRelTime.makeSeconds(5); }

  protected boolean startPollTimerOnSubscribe() { return false; }

  public void serviceStarted() throws Exception
  {
    loadPlatformServiceProperties();
    isServiceStarted = true;
    if (Sys.isStation()) doStationStarted(Sys.getStation());
  }

  public void serviceStopped() throws Exception
  {
    isServiceStarted = false;
    if (pollTicket != null) pollTicket.cancel();
  }

  /** Called once the station runs. */
  public void doStationStarted(BStation station) {}

  /** Read the service's properties from the platform. */
  public void loadPlatformServiceProperties() {}

  public void doSavePlatformServiceProperties() throws Exception {}

  /** Write the file whole or not at all: to a temporary file beside it, then moved over it. */
  public void powerSafeSave(byte[] buf, String path) throws java.io.IOException
  {
    java.nio.file.Path p = java.nio.file.Paths.get(path);
    java.nio.file.Path tmp = p.resolveSibling(p.getFileName() + ".tmp");
    java.nio.file.Files.write(tmp, buf);
    java.nio.file.Files.move(tmp, p, java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
  }

  public void doPoll(Context cx) {}

  public void subscribed()
  {
    if (startPollTimerOnSubscribe() && isRunning())
      pollTicket = Clock.schedulePeriodically(this, getPollFrequency(), poll, null);
  }

  public void unsubscribed()
  {
    if (pollTicket != null) pollTicket.cancel();
  }

  public Type[] getServiceTypes() { return new Type[] { getType() }; }

  protected static BajaRuntimeException wrap(Exception e)
  {
    BPlatform.log.log(Level.FINE, "platform call failed", e);
    return e instanceof BajaRuntimeException ? (BajaRuntimeException)e : new BajaRuntimeException(e.toString());
  }

  /** Whether serviceStarted has run (and serviceStopped not since). */
  protected volatile boolean isServiceStarted;
  private String description = "";
  private Clock.Ticket pollTicket;

  public static final Type TYPE = Sys.loadType(BPlatformService.class);
}

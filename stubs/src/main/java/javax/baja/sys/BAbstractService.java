// Stand-in for the host framework's base of station services.
package javax.baja.sys;

public abstract class BAbstractService
  extends BComponent
  implements BIService
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public boolean isServiceEnabled() { return getEnabled(); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, javax.baja.status.BStatus.ok, null);
  public javax.baja.status.BStatus getStatus() { return (javax.baja.status.BStatus)get(status); }
  public void setStatus(javax.baja.status.BStatus v) { set(status, v, null); }

  public void setFaultCause(String v) { faultCause = v; }

  public void started() throws Exception
  {
    super.started();
    if (isOperational()) serviceStarted();
  }

  /** False where the service's licence feature is refused: the host then keeps it from working. */
  public boolean isOperational() { return operational; }

  /** Why the service is not operational, or null. */
  public String getFaultCause() { return faultCause; }

  /** The host checks the licence feature before the service starts. */
  void startTree()
  {
    if (!isRunning())
    {
      operational = true;
      faultCause = null;
      try
      {
        javax.baja.license.Feature f = getLicenseFeature();
        if (f != null) f.check();
      }
      catch (javax.baja.license.LicenseException e) { operational = false; faultCause = "not licensed: " + e.getMessage(); }
      updateStatus();
    }
    super.startTree();
  }

  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (p == enabled && isRunning()) { if (getEnabled()) enabled(); else disabled(); }
  }

  protected void enabled() {}

  /** The status from the service's enabled flag and licence: disabled, fault or ok. */
  public void updateStatus()
  {
    int bits = getStatus().getBits() & ~(javax.baja.status.BStatus.DISABLED | javax.baja.status.BStatus.FAULT);
    if (!getEnabled()) bits |= javax.baja.status.BStatus.DISABLED;
    if (isFatalFault() || configFault) bits |= javax.baja.status.BStatus.FAULT;
    setStatus(javax.baja.status.BStatus.make(bits));
  }

  /** Whether the service has a fault it cannot recover from by itself (its licence refused). */
  public boolean isFatalFault() { return !isOperational() || fatal; }

  /** The service's configuration cannot work: a fatal fault with its cause. */
  public void configFatal(String cause) { fatal = true; faultCause = cause; updateStatus(); }

  /** The service's configuration is wrong: a fault with its cause, cleared by configOk. */
  public void configFail(String cause) { configFault = true; faultCause = cause; updateStatus(); }

  /** The service's configuration is good again: a configuration fault is cleared. */
  public void configOk() { configFault = false; updateStatus(); }

  public boolean isDisabled() { return getStatus().isDisabled(); }

  public boolean isFault() { return getStatus().isFault(); }

  protected void disabled() {}

  public void stopped() throws Exception
  {
    serviceStopped();
    super.stopped();
  }

  private boolean operational = true;
  private boolean fatal;
  private boolean configFault;
  private String faultCause;

  public static final Type TYPE = Sys.loadType(BAbstractService.class);
}

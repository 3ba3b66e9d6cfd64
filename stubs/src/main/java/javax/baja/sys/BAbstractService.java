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
      javax.baja.license.Feature f = getLicenseFeature();
      operational = true;
      faultCause = null;
      if (f != null)
      {
        try { f.check(); }
        catch (javax.baja.license.LicenseException e) { operational = false; faultCause = "not licensed: " + e.getMessage(); }
      }
    }
    super.startTree();
  }

  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (p == enabled && isRunning()) { if (getEnabled()) enabled(); else disabled(); }
  }

  public void enabled() {}

  protected void disabled() {}

  public void stopped() throws Exception
  {
    serviceStopped();
    super.stopped();
  }

  private boolean operational = true;
  private String faultCause;

  public static final Type TYPE = Sys.loadType(BAbstractService.class);
}

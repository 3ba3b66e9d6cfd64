// Stand-in for the host's app framework: an app, a service of the station with its version and fault cause.
package javax.baja.app;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BApp
  extends BAbstractService
  implements BIAppComponent
{
  public static final Property version = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  public String getAppDisplayName(Context cx) { return getType().getDisplayName(cx); }
  public BIcon getAppDisplayIcon() { return getIcon(); }

  /** The status, and the cause of a fault shown in its property. */
  public void updateStatus()
  {
    super.updateStatus();
    setString(faultCause, getFaultCause() == null ? "" : getFaultCause(), null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BApp.class);
}

// Stand-in for the host framework's servlet component: the web server hands it requests for its servlet name.
package javax.baja.web;

import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BWebServlet
  extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Property servletName = newProperty(0, "", null);
  public String getServletName() { return getString(servletName); }
  public void setServletName(String v) { setString(servletName, v, null); }

  public boolean isDisabled() { return !getEnabled(); }

  /** The host registers the servlet with its web server when it starts (11) and drops it when it stops (12). */
  public void started() throws Exception { fw(11, null, null, null, null); }
  public void stopped() throws Exception { fw(12, null, null, null, null); }

  public void doGet(WebOp op) throws Exception { op.getResponse().sendError(405); }
  public void doPost(WebOp op) throws Exception { op.getResponse().sendError(405); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebServlet.class);
}

package javax.baja.report;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BReportRecipient is a destination for {@link BReport} documents. Subclasses
 * should override {@link #handleRoute} to implement their route functionality.
 *
 */
@NiagaraType
@NiagaraAction(
    name = "route",
    parameterType = "BReport",
    defaultValue = "new BReport()",
    flags = 8
)
public abstract class BReportRecipient
extends BComponent
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Action "route"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code route} action.
   * @see javax.baja.report.BReportRecipient#route(BReport parameter)
   */
  @Generated
  public static final Action route = newAction(8,new BReport(),null);
  
  /**
   * Invoke the {@code route} action.
   * @see javax.baja.report.BReportRecipient#route
   */
  @Generated
  public void route(BReport parameter) { invoke(route,parameter,null); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BReportRecipient.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////  

/**
 * Override to route a report.
 * It should be overriden. 
 */
  public abstract void handleRoute(BReport event)
    throws Exception;

  ////////////////////////////////////////////////////////////////
// Recipient
////////////////////////////////////////////////////////////////

  public final void doRoute(BReport event)
  {
    try
    {
      handleRoute(event);
    }
    catch(Exception e)
    {
      log.log(Level.SEVERE, "Route failed",e);
      throw new BajaRuntimeException(e);
    }
  }

  public BIcon getIcon() { return icon; }

  private static final BIcon icon = BIcon.std("export.png");

  ////////////////////////////////////////////////////////////////
// Debug
////////////////////////////////////////////////////////////////

  public static final Logger log = Logger.getLogger("report");

}

package javax.baja.report;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;
import javax.baja.util.Invocation;

/**
 * BReportSource is an base class for items that create {@link BReport} documents. Subclasses should override {@link #handleGenerate} to provide their generation
 * functionality.
 *
 */
@NiagaraType
@NiagaraProperty(
    name = "schedule",
    type = "BTimeTrigger",
    defaultValue = "new BTimeTrigger()"
)
@NiagaraAction(
    name = "generate",
    flags = 16
)
@NiagaraTopic(
    name = "out",
    eventType = "BReport",
    flags = 9)
public abstract class BReportSource
extends BComponent
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "schedule"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code schedule} property.
   * @see javax.baja.report.BReportSource#getSchedule
   * @see javax.baja.report.BReportSource#setSchedule
   */
  @Generated
  public static final Property schedule = newProperty(0,new BTimeTrigger(),null);
  
  /**
   * Get the {@code schedule} property.
   * @see javax.baja.report.BReportSource#schedule
   */
  @Generated
  public BTimeTrigger getSchedule() { return (BTimeTrigger)get(schedule); }
  
  /**
   * Set the {@code schedule} property.
   * @see javax.baja.report.BReportSource#schedule
   */
  @Generated
  public void setSchedule(BTimeTrigger v) { set(schedule,v,null); }

////////////////////////////////////////////////////////////////
// Action "generate"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code generate} action.
   * @see javax.baja.report.BReportSource#generate()
   */
  @Generated
  public static final Action generate = newAction(16,null);
  
  /**
   * Invoke the {@code generate} action.
   * @see javax.baja.report.BReportSource#generate
   */
  @Generated
  public void generate() { invoke(generate,null,null); }

////////////////////////////////////////////////////////////////
// Topic "out"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code out} topic.
   * @see javax.baja.report.BReportSource#fireOut(BReport event)
   */
  @Generated
  public static final Topic out = newTopic(9,null);
  
  /**
   * Fire an event for the {@code out} topic.
   * @see javax.baja.report.BReportSource#out
   */
  @Generated
  public void fireOut(BReport event) { fire(out,event,null); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BReportSource.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////  

/**
 * Started - links the schedule's trigger to the generate action.
 */
  public void started()
  {
    linkTo(getSchedule(), BTimeTrigger.fireTrigger, generate);
  }

  public abstract BReport handleGenerate()
    throws Exception;

  public final void doGenerate()
  {
    try
    {
      BReport event = handleGenerate();
      fireOut(event);      
    }
    catch(Exception e)
    {
      log.log(Level.SEVERE, "Generate failed", e);
      throw new BajaRuntimeException(e);
    }
  }

  @Override
    public IFuture post(Action action, BValue arg, Context cx)
  {
    if (action == generate)
    {
      BReportService s = (BReportService)Sys.getService(BReportService.TYPE);
      s.enqueue(new Invocation(this, action, arg, cx));
      return null;
    }
    return super.post(action, arg, cx);
  }
  public BIcon getIcon() { return icon; }

  private static final BIcon icon = BIcon.std("export.png");

  ////////////////////////////////////////////////////////////////
// Debug
////////////////////////////////////////////////////////////////
  public static final Logger log = Logger.getLogger("report");

}

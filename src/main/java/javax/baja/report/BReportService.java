package javax.baja.report;

import java.util.logging.Logger;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Invocation;
import javax.baja.util.Queue;
import javax.baja.util.Worker;

/**
 * BReportService runs the report sources' generate invocations one at a time on its own
 * thread, so a long report does not hold up the station.
 */
@NiagaraType
public class BReportService
  extends BAbstractService
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BReportService.class);

  @Override
  public void serviceStarted()
  {
    worker.start("ReportService");
  }

  @Override
  public void serviceStopped()
  {
    worker.stop();
  }

  /** Queue a report source's invocation to run on the service's thread. */
  public void enqueue(Invocation invocation)
  {
    queue.enqueue(invocation);
  }

  @Override
  public BIcon getIcon() { return icon; }

  private static final BIcon icon = BIcon.std("export.png");

  public static final Logger log = Logger.getLogger("report");

  private final Queue queue = new Queue();
  private final Worker worker = new Worker(queue);
}

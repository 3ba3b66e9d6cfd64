// Stand-in for the host framework's job service: holds the submitted jobs and starts them.
package javax.baja.job;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BJobService
  extends BComponent
{
  /** The station's job service. */
  public static BJobService getService() { return (BJobService)Sys.getService(TYPE); }

  public BOrd submit(BJob job, Context cx)
  {
    synchronized (this) { add("job" + (++count), job); }
    job.start(cx);
    return job.getOrd();
  }

  public BJob[] getJobs() { return getChildren(BJob.class); }

  private int count;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJobService.class);
}

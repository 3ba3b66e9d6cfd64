// Stand-in for the host framework's worker component: runs its Worker's thread while the component runs.
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BWorker
  extends BComponent
{
  public abstract Worker getWorker();

  protected String getWorkerThreadName() { return "Worker:" + getName(); }

  public void started() throws Exception
  {
    super.started();
    startWorker();
  }

  public void stopped() throws Exception
  {
    super.stopped();
    stopWorker();
  }

  public void startWorker() { getWorker().start(getWorkerThreadName()); }

  public void stopWorker() { getWorker().stop(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWorker.class);
}

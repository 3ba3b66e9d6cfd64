// Stand-in for the host framework's simple job: one run(Context) method does the work.
package javax.baja.job;

import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BSimpleJob
  extends BJob
{
  public abstract void run(Context cx) throws Exception;

  public void doRun(Context cx) throws Exception { run(cx); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSimpleJob.class);
}

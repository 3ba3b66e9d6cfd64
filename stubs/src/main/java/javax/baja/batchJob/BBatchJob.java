// Stand-in for the host framework's batch job: a job made of steps run against its targets.
package javax.baja.batchJob;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBatchJob
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBatchJob.class);
}

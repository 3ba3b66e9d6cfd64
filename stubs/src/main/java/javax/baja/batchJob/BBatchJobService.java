// Stand-in for the host framework's batch job service, the station service that runs provisioning jobs.
package javax.baja.batchJob;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBatchJobService
  extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBatchJobService.class);
}

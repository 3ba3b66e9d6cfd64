// Stand-in for the host framework's web factory of a batch job step's editor: an agent with a JavaScript implementation.
package javax.baja.batchJob.ux;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BIJavaScript;

public interface BIUxJobStepFactory
  extends BIJavaScript
{
  Type TYPE = Sys.loadType(BIUxJobStepFactory.class);
}

// Stand-in for the host framework's step of a batch job.
package javax.baja.batchJob;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BJobStep
  extends BComponent
{
  /** The type of the workbench factory that makes and edits the step. */
  public static final javax.baja.sys.Property factoryType = newProperty(0, "", null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BJobStep.class);
}

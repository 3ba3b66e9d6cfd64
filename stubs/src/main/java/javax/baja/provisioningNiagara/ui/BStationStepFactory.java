// Stand-in for the host's provisioning workbench: the factory that makes or edits a station job step, an agent on the step's type.
package javax.baja.provisioningNiagara.ui;

import javax.baja.batchJob.BBatchJob;
import javax.baja.batchJob.BJobStep;
import javax.baja.sys.BObject;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public abstract class BStationStepFactory
  extends BSingleton
{
  /** A new step for the job, or null where the user made none. */
  public abstract BJobStep makeStep(BWidget owner, BBatchJob currentBatchJob, BObject jobTarget, BObject factoryArg, Context cx) throws Exception;

  /** The step (factoryArg) edited, or null where the user kept it as it was. */
  public abstract BJobStep editStep(BWidget owner, BBatchJob currentBatchJob, BObject jobTarget, BObject factoryArg, Context cx) throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStationStepFactory.class);
}

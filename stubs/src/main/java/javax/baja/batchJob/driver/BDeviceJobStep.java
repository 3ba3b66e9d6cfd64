// Stand-in for the host framework's batch job step run once for each device of a network.
package javax.baja.batchJob.driver;

import javax.baja.batchJob.BBatchJobService;
import javax.baja.batchJob.BJobStep;
import javax.baja.driver.BDevice;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BDeviceJobStep
  extends BJobStep
{
  /** The step's work for one device. */
  protected abstract void doRun(BBatchJobService svc, BDeviceStepDetails details, BDevice device, DeviceNetworkJobOp op) throws Exception;

  /** Run the step for the device as the batch job does: its details tell success or the failure. */
  public BDeviceStepDetails run(BBatchJobService svc, BDevice device)
  {
    BDeviceStepDetails details = new BDeviceStepDetails();
    try
    {
      doRun(svc, details, device, new DeviceNetworkJobOp());
      details.setSuccess(true);
    }
    catch (Exception e)
    {
      details.setMessage(String.valueOf(e.getMessage()));
    }
    return details;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceJobStep.class);
}

// Stand-in for the host framework's operation of a batch job over the devices of a network.
package javax.baja.batchJob.driver;

public class DeviceNetworkJobOp
{
}

// Stand-in for the host framework's interface of a value with status.
package javax.baja.status;

public interface BIStatusValue
  extends BIStatus
{
  BStatusValue getStatusValue();
}

// Stand-in for the host framework's interface of objects that carry a status.
package javax.baja.status;

import javax.baja.sys.BIObject;

public interface BIStatus
  extends BIObject
{
  BStatus getStatus();

  javax.baja.sys.Type TYPE = javax.baja.sys.Sys.loadType(BIStatus.class);
}

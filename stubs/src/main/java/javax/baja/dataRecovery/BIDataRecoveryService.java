// Stand-in for the host framework's data recovery service interface.
package javax.baja.dataRecovery;

import javax.baja.sys.BIService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIDataRecoveryService
  extends BIService
{
  boolean isEnabled();

  Type TYPE = Sys.loadType(BIDataRecoveryService.class);
}

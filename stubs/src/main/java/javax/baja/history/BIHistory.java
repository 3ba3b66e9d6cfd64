// Stand-in for the host framework's history interface.
package javax.baja.history;

import javax.baja.sys.BInterface;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public interface BIHistory
  extends BInterface
{
  BHistoryId getId();
  BHistoryConfig getConfig();
  BObject getSpace();
  default BTypeSpec getRecordType() { return getConfig().getRecordType(); }
  default String getNavDisplayName(Context cx) { return getId().getHistoryName(); }
  default javax.baja.naming.BOrd getOrdInSpace() { return javax.baja.naming.BOrd.make("history:" + getId()); }
  /** Whether the target's user may read the history. */
  default boolean canRead(javax.baja.naming.OrdTarget target) { return target.getPermissionsForTarget().hasOperatorRead(); }

  Type TYPE = Sys.loadType(BIHistory.class);
}

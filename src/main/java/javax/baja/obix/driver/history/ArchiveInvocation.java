package javax.baja.obix.driver.history;

import javax.baja.sys.Action;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.util.Invocation;

/**
 * An action of a history import queued on the oBIX network; the device ext throttles those of
 * imports in fault.
 */
class ArchiveInvocation
  extends Invocation
{
  ArchiveInvocation(BObixHistoryImport imp, Action action, BValue arg, Context cx)
  {
    // The target is always a history import, so the cast in getHistoryImport holds.
    super(imp, action, arg, cx);
  }

  BObixHistoryImport getHistoryImport() { return (BObixHistoryImport)getTarget(); }
}

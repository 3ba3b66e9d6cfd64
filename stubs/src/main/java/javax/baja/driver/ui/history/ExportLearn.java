// Stand-in for the host framework's learn of history exports: the station's own histories, found in its history database.
package javax.baja.driver.ui.history;

import javax.baja.history.BHistoryService;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrLearn;

public abstract class ExportLearn
  extends MgrLearn
{
  protected ExportLearn(BHistoryExportManager manager) { super(manager); }

  /** The histories of the station's history service (none without one). */
  public Object[] getDiscovery(BComponent target)
  {
    BComponent svc = Sys.lookupService(BHistoryService.TYPE);
    if (!(svc instanceof BHistoryService)) return new Object[0];
    return ((BHistoryService)svc).getDatabase().getDbConnection(null).getHistories();
  }

  protected static final Lexicon histLex = Lexicon.make("history");
}

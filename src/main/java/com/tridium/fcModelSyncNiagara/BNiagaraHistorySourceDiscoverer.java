/*
 * Finds the slot path of the control point behind a Niagara history import's source.
 * getHistorySource casts the import and its device to Niagara types, looks the history up in the
 * local history database, and takes the last query of the first source ord in the history's
 * config. If that query is a slot query, its parent path is matched against the point IDs of the
 * Niagara proxy extensions under the station's points. The result is the slot path of the matching
 * local point, or the raw parent path if none matches. The proxy-extension list is read on the
 * first lookup and then cached on the instance.
 */
package com.tridium.fcModelSyncNiagara;

import com.tridium.fcModelSync.driver.BHistorySourceDiscoverer;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.history.BNiagaraHistoryImport;
import com.tridium.nd.point.BNiagaraPointDeviceExt;
import com.tridium.nd.point.BNiagaraProxyExt;

import java.util.List;
import java.util.logging.Logger;

import javax.baja.control.BControlPoint;
import javax.baja.control.BPointExtension;
import javax.baja.driver.history.BHistoryImport;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.naming.BOrd;
import javax.baja.naming.BSlotScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(agent=@AgentOn(types="niagaraDriver:NiagaraHistoryImport"))
public class BNiagaraHistorySourceDiscoverer extends BHistorySourceDiscoverer
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraHistorySourceDiscoverer.class);

  public String getHistorySource(BHistoryImport historyImport)
  {
    log.fine(() -> String.format("BNiagaraHistorySourceDiscoverer.getHistorySource() on %s", historyImport));

    // Both casts throw ClassCastException if the import is not a Niagara history import or its
    // device is not a Niagara station.
    BNiagaraHistoryImport nhImp = (BNiagaraHistoryImport)historyImport;
    BNiagaraStation ns = (BNiagaraStation) historyImport.getDevice();
    BNiagaraPointDeviceExt pts = ns.getPoints();

    BHistoryService service = (BHistoryService) Sys.getService(BHistoryService.TYPE);
    BHistoryDatabase database = service.getDatabase();

    // With no history database there is nothing to look up, so no source is reported.
    if (database == null) return null;

    // Resolves the import's shorthand history id against the device's name before the database
    // lookup.
    BHistoryId hId = nhImp.getHistoryId().fromShorthand(historyImport.getDevice().getName());
    // Try-with-resources closes the connection on every return path, including the early nulls.
    try (HistoryDatabaseConnection conn = database.getDbConnection(null))
    {
      BIHistory history = conn.getHistory(hId);
      if (history == null) return null;

      BHistoryConfig cfg = history.getConfig();
      log.finest(() -> String.format("history id %s, config source: %s", hId, cfg.getSource()));

      BOrd src = cfg.getSource().get(0);
      OrdQuery[] oqs = src.parse();
      // Only the last query matters: for an ord like station:|slot:/A/B/ext the last query is
      // slot:/A/B/ext, and its parent slot:/A/B is what gets matched below.
      OrdQuery oq = oqs[oqs.length-1];
      // A source whose last query is not a slot query cannot be matched to a point, so the result
      // is null.
      if (!oq.getScheme().equals(BSlotScheme.INSTANCE.getId())) return null;

      SlotPath sp = ((SlotPath) oq).getParent();
      log.finest(() -> String.format("parent slotpath: %s", sp));

      BControlPoint pt = getPointBySlotPath(pts, sp);
      if (pt != null)
      {
        log.fine(() -> String.format("Returning pointSlotPath: %s", pt.getSlotPath()));
        return pt.getSlotPath().toString();
      }
      else {
        log.fine(() -> String.format("Returning fallback pointSlotPath: %s", sp));
        // No proxy extension carries this path as its point ID, so the parent path from the
        // history config is returned unchanged.
        return sp.toString();
      }
    }
  }

  /**
   * Fills the cached list from pts only on the first call; later calls reuse it even if pts
   * differs. Returns the parent point of the first extension whose point ID equals the slot path's
   * string form, or null if none matches.
   */
  private BControlPoint getPointBySlotPath(BNiagaraPointDeviceExt pts, SlotPath sp)
  {
    if (niagaraProxyExts == null)
    {
      niagaraProxyExts = pts.getDescendantNiagaraProxyExts();
    }

    return niagaraProxyExts.stream()
      .filter(x -> x.getPointId().equals(sp.toString()))
      .findFirst()
      .map(BPointExtension::getParentPoint)
      .orElse(null);
  }

  List<BNiagaraProxyExt> niagaraProxyExts;
  Logger log = Logger.getLogger("fcModelSync.niagara");
}

package com.tridium.mobile.ux.history;

import com.tridium.json.JSONException;
import com.tridium.json.JSONObject;
import com.tridium.mobile.ux.BVelocityMobileAppView;

import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.HistoryQuery;
import javax.baja.history.HistorySpaceConnection;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.security.PermissionException;
import javax.baja.sys.BObject;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.WebOp;

/**
 * The HistoryTableView is the view for History Table data.
 *
 */
@NiagaraType(agent = @AgentOn(app = "defaultMobile", types = { "history:IHistory", "history:HistoryDeltaQuery",
    "history:HistoryTimeQuery", "history:HistoryTable", "history:HistoryExt" },
    requiredPermissions = "r"
  ))
@NiagaraSingleton
public final class BMobileHistoryAppTableView extends BVelocityMobileAppView
{
  @Generated
  public final static BMobileHistoryAppTableView INSTANCE = new BMobileHistoryAppTableView();
  
  ////////////////////////////////////////////////////////////////
  // BVelocityMobileAppView
  ////////////////////////////////////////////////////////////////
  
  @Override
  public Type getMobileAppType()
  {
    return BMobileHistoryApp.TYPE;
  }

  @Override
  protected void doInitNiagaraViewInfo(JSONObject json, WebOp op) throws Exception
  {
    encodeHistoryToJson(json, op);
  }

  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make(HISTORY_TABLE_FILE);
  }
  
  ////////////////////////////////////////////////////////////////
  // BObject
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileHistoryAppTableView.class);
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  private BMobileHistoryAppTableView()
  {}
  
  static void encodeHistoryToJson(JSONObject json, WebOp op) throws JSONException
  {
    BIHistory history = null;
    HistoryQuery historyQuery = null;
    OrdQuery[] ordQueries = op.getOrdQueries();
    for(int i = 0; i < ordQueries.length; ++i)
    {
      if(ordQueries[i] instanceof HistoryQuery)
      {
        historyQuery = (HistoryQuery)ordQueries[i];
        break;
      }
    }

    if(historyQuery == null)
    {
      // Handle a selected History that uses the HistoryExt implementation.
      BObject histObj = op.get();
      if(!(histObj instanceof BHistoryExt))
      {
        throw new RuntimeException("Could not retrieve a BIHistory from: " + histObj.getType());
      }
      BHistoryExt histExt = (BHistoryExt)histObj;
      history = histExt.getHistory();
      // We will use no range and no input for this view.
      StringBuilder queryBuff = new StringBuilder();
      queryBuff.append(history.getId().encodeToString());
      historyQuery = new HistoryQuery(queryBuff.toString());
    }
    else
    {
      BHistoryService histService = (BHistoryService)Sys.getService(BHistoryService.TYPE);
  
      try(HistorySpaceConnection conn = histService.getDatabase().getConnection(null))
      {
        history = conn.getHistory(historyQuery.getHistoryId());
      }
    }

    if(history == null)
    {
      throw new BajaRuntimeException("Unsupported history source: " + op.getOrd());      
    }

    if(!history.canRead(op))
    {
      throw new PermissionException("Invalid security permissons to read history: " + history.getId());
    }
    
    JSONObject histJson = new JSONObject();
    histJson.put("id", history.getId().encodeToString());
    histJson.put("displayName", history.getNavDisplayName(op));
    histJson.put("query", historyQuery.toString());
    json.put("history", histJson);
  }
  
  private static final String HISTORY_TABLE_FILE = "module://mobile/rc/history/table/historyTable.vm";
}

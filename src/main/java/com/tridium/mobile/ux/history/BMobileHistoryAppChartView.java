package com.tridium.mobile.ux.history;

import com.tridium.json.JSONObject;
import com.tridium.mobile.ux.BVelocityMobileAppView;

import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.WebOp;

/**
 * The chart view of a History.
 *
 */
@NiagaraType(agent = @AgentOn(app = "defaultMobile", types = { "history:IHistory", "history:HistoryDeltaQuery",
    "history:HistoryTimeQuery", "history:HistoryChart", "webChart:ChartFile" }, requiredPermissions = "r"))
@NiagaraSingleton
public final class BMobileHistoryAppChartView extends BVelocityMobileAppView
{
  @Generated
  public final static BMobileHistoryAppChartView INSTANCE = new BMobileHistoryAppChartView();
  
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
    if(op.get() instanceof BINavNode)
    {
      JSONObject histJson = new JSONObject();
      histJson.put("displayName", ((BINavNode)op.get()).getNavDisplayName(op));
      histJson.put("query", op.getOrd());
      json.put("history", histJson);
    }
    else
    {    
      BMobileHistoryAppTableView.encodeHistoryToJson(json, op);
    }
  }
  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make(HISTORY_CHART_FILE);
  }
  
  ////////////////////////////////////////////////////////////////
  // BObject
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileHistoryAppChartView.class);
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  private BMobileHistoryAppChartView()
  {}
  
  private static final String HISTORY_CHART_FILE = "module://mobile/rc/history/chart/historyChart.vm";
}

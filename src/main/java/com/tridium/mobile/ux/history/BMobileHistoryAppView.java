package com.tridium.mobile.ux.history;

import com.tridium.mobile.ux.BVelocityMobileAppView;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.WebOp;

/**
 * The MobileHistoryAppView is the view for the History App navigation.  This view is dispatched when the selected root 
 * is the MobileHistoryApp and or when the user is navigating an existing history file node.
 *
 */
@NiagaraType(agent = @AgentOn(app = "defaultMobile", types = { "mobile:MobileHistoryApp", "history:HistoryDevice",
    "history:IHistory", "history:HistoryFolder" }, requiredPermissions = "r"))
@NiagaraSingleton
public final class BMobileHistoryAppView extends BVelocityMobileAppView
{
  @Generated
  public final static BMobileHistoryAppView INSTANCE = new BMobileHistoryAppView();
  
  ////////////////////////////////////////////////////////////////
  // BVelocityMobileAppView
  ////////////////////////////////////////////////////////////////
  
  @Override
  public Type getMobileAppType()
  {
    return BMobileHistoryApp.TYPE;
  }
  
  @Override
  public BOrd getTemplateFileOrd(WebOp op)
  {
    return BOrd.make(HISTORY_NAV_FILE);
  }

  ////////////////////////////////////////////////////////////////
  // BObject
  ////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileHistoryAppView.class);
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  private BMobileHistoryAppView()
  {}
  
  private static final String HISTORY_NAV_FILE = "module://mobile/rc/history/nav/historyNav.vm";
}

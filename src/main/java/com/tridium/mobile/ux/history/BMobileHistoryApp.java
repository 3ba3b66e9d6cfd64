package com.tridium.mobile.ux.history;

import com.tridium.mobile.ux.BAbstractNiagaraMobileWebApp;
import com.tridium.util.PxUtil;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * The Mobile History App!
 *
 */
@NiagaraType
public final class BMobileHistoryApp extends BAbstractNiagaraMobileWebApp
{
  ////////////////////////////////////////////////////////////////
  // Property Overrides
  ////////////////////////////////////////////////////////////////
  
  public BIcon getIcon() 
  {
    return icon;
  }
  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getAppLicenseName()
  {
    return "history";
  }
  
  ////////////////////////////////////////////////////////////////
  // Methods
  ////////////////////////////////////////////////////////////////
 
  /**
   * change the displayed name if we must
   */
  public String getAppDisplayName(Context cx)
  {
    return Lexicon.make(getType().getModule(), cx).get("historyApp");
  }
  
  /**
   * change the displayed icon if we must
   */
  public BIcon getAppDisplayIcon()
  {
    return appIcon;
  }
  
  @Override
  public AgentList getAgents(Context cx)
  {
    AgentList agentList = super.getAgents(cx);
    agentList.toTop("mobile:" + "MobileHistoryAppView");

    return PxUtil.movePxViewsToTop(agentList);
  }
  
  ////////////////////////////////////////////////////////////////
  // BObject
  ////////////////////////////////////////////////////////////////
  
  /**
   * TYPE
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BMobileHistoryApp.class);
  @Override
  @Generated
  public Type getType() { return TYPE; }

  private static final BIcon icon = BIcon.make(BIcon.std("history.png"),
      BIcon.std("badges/mobile.png"));
  
  private static final BIcon appIcon =  BIcon.make("module://mobile/rc/history/HistoryIcon.png");
}

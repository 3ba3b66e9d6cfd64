package com.tridium.mobile.ux.theme;

import javax.baja.mobile.theme.BMobileTheme;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.mobile.BIMobileWebView;
import javax.baja.web.mobile.BMobileWebProfile;

@NiagaraType
@NiagaraSingleton

@Deprecated
public final class BDefaultJQueryMobileTheme extends BMobileTheme
  {

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////  

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** Get the static singleton instance for BDefaultJQueryMobileTheme */
  @Generated
  public static final BDefaultJQueryMobileTheme INSTANCE = new BDefaultJQueryMobileTheme();

  /**
   * Gets the BType for BDefaultJQueryMobileTheme
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BDefaultJQueryMobileTheme.class);
  
  private BDefaultJQueryMobileTheme() { /* Do nothing */ }
  
////////////////////////////////////////////////////////////////
// BMobileTheme 
////////////////////////////////////////////////////////////////
  
  @Override
  public BOrd[] getCssResources(BMobileWebProfile wp, BIMobileWebView view, Context cx) { return ords; }  
  
  private static final BOrd[] ords = 
  {
    BOrd.make("module://mobile/ext/jqm/jquery.mobile.theme-1.4.5.css"),
  };

  }

package com.tridium.mobile.ux.theme;

import javax.baja.mobile.theme.BMobileTheme;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BWebProfileConfig;
import javax.baja.web.mobile.BIMobileWebView;
import javax.baja.web.mobile.BMobileWebProfile;

@NiagaraType
@NiagaraSingleton

@Deprecated
public final class BLucidMobileTheme extends BMobileTheme
  {

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////  

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** Get the static singleton instance for BLucidMobileTheme */
  @Generated
  public static final BLucidMobileTheme INSTANCE = new BLucidMobileTheme();

  /**
   * Gets the BType for BLucidMobileTheme
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BLucidMobileTheme.class);
  
  private BLucidMobileTheme() { /* Do nothing */ }

////////////////////////////////////////////////////////////////
// BMobileTheme 
////////////////////////////////////////////////////////////////
  
  @Override
  public BOrd[] getCssResources(BMobileWebProfile wp, BIMobileWebView view, Context cx) { return ords; }  
  @Override
  public String getBajauxThemeName(BWebProfileConfig config) { return "Lucid"; }
  
  private static final BOrd[] ords = 
  {
    BOrd.make("module://mobile/rc/theme/Lucid.css"), 
  };
  }

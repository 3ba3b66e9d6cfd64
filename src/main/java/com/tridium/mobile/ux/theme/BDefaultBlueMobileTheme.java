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

/**
 * BDefaultBlueMobileTheme is the mobile theme backed by the Blue stylesheet.
 */
@NiagaraType
@NiagaraSingleton

@Deprecated
public final class BDefaultBlueMobileTheme extends BMobileTheme
  {

////////////////////////////////////////////////////////////////
// Singleton
////////////////////////////////////////////////////////////////  

  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  /** Get the static singleton instance for BDefaultBlueMobileTheme */
  @Generated
  public static final BDefaultBlueMobileTheme INSTANCE = new BDefaultBlueMobileTheme();

  /**
   * Gets the BType for BDefaultBlueMobileTheme
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BDefaultBlueMobileTheme.class);
  
  private BDefaultBlueMobileTheme() { /* Do nothing */ }
  
////////////////////////////////////////////////////////////////
// BMobileTheme 
////////////////////////////////////////////////////////////////
  
  @Override
  public BOrd[] getCssResources(BMobileWebProfile wp, BIMobileWebView view, Context cx) { return ords; }  
  
  private static final BOrd[] ords = 
  {
    BOrd.make("module://mobile/rc/theme/Blue.css"),
  };

  }

package com.tridium.gauth.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * Provides JavaScript client side functionality for the Google Authenticator
 */
@NiagaraType
@NiagaraSingleton
public final class BGauthJsBuild extends BJsBuild
{
  private BGauthJsBuild()
  {
    super("gauth",
          BOrd.make("module://gauth/rc/gauth.built.min.js"),
          new Type[] {BWebEditorsJsBuild.TYPE, BGauthCssResource.TYPE });
  }

///////////////////////////////////////////////////////////////////
// Declarations
///////////////////////////////////////////////////////////////////

  /*@ $gauth.ux.BGauthJsBuild(30590888988164096) 1 default @*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $gauth.ux.BGauthJsBuild(30590888988164096) 1 default @*/
  @Generated
  public static final BGauthJsBuild INSTANCE = new BGauthJsBuild();

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BGauthJsBuild.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*@ $gauth.ux.BGauthJsBuild(30590888988164096) 1 default @*/
}

package com.tridium.gauth.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BCssResource;

/**
 * CSS used to style the Google Secret editor
 */
@NiagaraType
@NiagaraSingleton
public class BGauthCssResource extends BCssResource
{
  private BGauthCssResource()
  {
    super(new BOrd[] { BOrd.make("module://gauth/rc/gauth.css") });
  }

///////////////////////////////////////////////////////////////////
// Declarations
///////////////////////////////////////////////////////////////////

  /*@ $gauth.ux.BGauthCssResource(30590888988164096) 1 default @*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $gauth.ux.BGauthCssResource(30590888988164096) 1 default @*/
  @Generated
  public static final BGauthCssResource INSTANCE = new BGauthCssResource();

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BGauthCssResource.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
/*@ $gauth.ux.BGauthCssResource(30590888988164096) 1 default @*/
}

package com.tridium.niagaraSystemIndex.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * JavaScript build for the {@code niagaraSystemIndex} module.
 *
 * Serves the minified bundle {@code rc/niagaraSystemIndex.built.min.js}, which
 * depends on the webEditors build.
 */
@NiagaraType
@NiagaraSingleton
public final class BNiagaraSystemIndexJsBuild
  extends BJsBuild
{

  ////////////////////////////////////////////////////////////////
  // singleton
  ////////////////////////////////////////////////////////////////

  @Generated
  public static final BNiagaraSystemIndexJsBuild INSTANCE = new BNiagaraSystemIndexJsBuild();

  /*<editor-fold defaultstate="collapsed" desc="Niagara Type">*/
  @Generated
  public Type getType()
  {
    return TYPE;
  }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraSystemIndexJsBuild.class);
  /*</editor-fold>*/

  private BNiagaraSystemIndexJsBuild()
  {
    super(
      "niagaraSystemIndex",
      new BOrd[]{
        BOrd.make("module://niagaraSystemIndex/rc/niagaraSystemIndex.built.min.js")
      },
      new Type[] {
        BWebEditorsJsBuild.TYPE
      }
    );
  }

}

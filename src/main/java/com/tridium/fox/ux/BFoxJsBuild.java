package com.tridium.fox.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * BFoxJsBuild is a BJsBuild for bundling built JS files provided with the module
 * 
 */
@NiagaraType
@NiagaraSingleton
public final class BFoxJsBuild extends BJsBuild
{
  private BFoxJsBuild()
  {
    super("fox",
      new BOrd[] {
        BOrd.make("module://fox/rc/fox.built.min.js"),
      }
    );
  }

  /* generated */
  /*@ $com.tridium.fox.ux.BFoxJsBuild(719180184)1.0$ @*/

  @Generated
  public static final BFoxJsBuild INSTANCE = new BFoxJsBuild();

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BFoxJsBuild.class);
  /*@ $//com.tridium.fox.ux.BFoxJsBuild(719180184)1.0$ @*/
/*
AUTO GENERATED - DO NOT DELETE THIS COMMENT

All facets are code generated,
do not add/rem/(re)ord manually.

<facets></facets>

AUTO GENERATED - DO NOT DELETE THIS COMMENT
*/
}

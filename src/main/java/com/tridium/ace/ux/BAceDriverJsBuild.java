package com.tridium.ace.ux;

import com.tridium.ndriver.ux.BNDriverJsBuild;

import javax.baja.driver.ux.BDriverJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BAceDriverJsBuild is the javascript build for the ace module.
 */
@NiagaraType
@NiagaraSingleton
public final class BAceDriverJsBuild
    extends BJsBuild
{

  /*-
  class BAceDriverJsBuild
  {
    properties
    {
    }
  }
  -*/
  
/*<editor-fold desc="Singleton">*/
  
  @Generated
  public static final BAceDriverJsBuild INSTANCE = new BAceDriverJsBuild();
  
  /**
   * Get the Type of this class.
   */
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BAceDriverJsBuild.class);
  
/*</editor-fold>*/

  private BAceDriverJsBuild()
  {
    super("ace",
         BOrd.make("module://ace/rc/ace.built.min.js"),
         new Type[] { BWebEditorsJsBuild.TYPE, BDriverJsBuild.TYPE, BNDriverJsBuild.TYPE });
  }
}

package com.tridium.awsUtils.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * BAwsUtilsJs build file for awsUtils module.
 */
@NiagaraType
@NiagaraSingleton
public final class BAwsUtilsJsBuild extends BJsBuild {
  
  private BAwsUtilsJsBuild()
  {
    super("awsUtils",
        BOrd.make("module://awsUtils/rc/awsUtils.built.min.js"),
        new Type[] { BWebEditorsJsBuild.TYPE });
  }

  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() {
    return TYPE;
  }

  /**
   * Singleton instance.
   */
  @Generated
  public static final BAwsUtilsJsBuild INSTANCE = new BAwsUtilsJsBuild();

  /**
   * Type for this class.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BAwsUtilsJsBuild.class);

}

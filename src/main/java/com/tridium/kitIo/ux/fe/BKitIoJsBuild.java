package com.tridium.kitIo.ux.fe;

import javax.baja.driver.ux.BDriverJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * The kitIo module defaults to use Build enabled JS
 */
@NiagaraType
@NiagaraSingleton
public final class BKitIoJsBuild 
  extends BJsBuild
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  @Generated
  public static final BKitIoJsBuild INSTANCE = new BKitIoJsBuild();

  @Generated
  @Override
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BKitIoJsBuild.class);

  private BKitIoJsBuild()
  {
    super("kitIo",
          BOrd.make("module://kitIo/rc/kitIo.built.min.js"),
          new Type[]{BDriverJsBuild.TYPE});
  }
}

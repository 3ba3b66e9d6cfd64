package com.tridium.rdb.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

/**
 * The built JavaScript of the database module's web editors, which the databases' own builds depend on.
 */
@NiagaraType
@NiagaraSingleton
public class BRdbJsBuild
  extends BJsBuild
{
  @Generated
  public static final BRdbJsBuild INSTANCE = new BRdbJsBuild();

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BRdbJsBuild.class);

  protected BRdbJsBuild()
  {
    super("rdb", BOrd.make("module://rdb/rc/rdb.built.min.js"));
  }
}

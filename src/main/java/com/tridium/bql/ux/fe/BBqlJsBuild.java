package com.tridium.bql.ux.fe;

import javax.baja.bajaui.ux.BBajauiJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * JavaScript build for bql
 */
@NiagaraSingleton
@NiagaraType
public final class BBqlJsBuild
  extends BJsBuild
{
  //region Class Definition

  @Generated
  public final static BBqlJsBuild INSTANCE = new BBqlJsBuild();

  //endregion Class Definition

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBqlJsBuild.class);

  //endregion Type

  //region Constructor

  private BBqlJsBuild()
  {
    super("bql", BOrd.make("module://bql/rc/bql.built.min.js"), new Type[]{BWebEditorsJsBuild.TYPE,BBajauiJsBuild.TYPE,BBqlCssResource.TYPE});
  }

  //endregion Constructor

}

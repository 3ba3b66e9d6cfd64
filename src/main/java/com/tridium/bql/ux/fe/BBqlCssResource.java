package com.tridium.bql.ux.fe;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BCssResource;

/**
 * Bql Css for Web UI apps.
 *
 */
@NiagaraSingleton
@NiagaraType
public class BBqlCssResource
  extends BCssResource
{
  //region Class Definition

  @Generated
  public static final BBqlCssResource INSTANCE = new BBqlCssResource();

  //endregion Class Definition

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BBqlCssResource.class);

  //endregion Type

  //region Constructor

  private BBqlCssResource()
  {
    super(new BOrd[] {BOrd.make("module://bql/rc/bql.css")});
  }

  //endregion Constructor

}

package com.tridium.niagaraDriver.ux;

import com.tridium.bql.ux.fe.BBqlJsBuild;
import com.tridium.fox.ux.BFoxJsBuild;

import javax.baja.driver.ux.BDriverJsBuild;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

@NiagaraType
@NiagaraSingleton
public final class BNiagaraDriverJsBuild extends BJsBuild
{

  private BNiagaraDriverJsBuild()
  {
    super("niagaraDriver",
          BOrd.make("module://niagaraDriver/rc/niagaraDriver.built.min.js"),
          new Type[] {
            BBqlJsBuild.TYPE,
            BDriverJsBuild.TYPE,
            BFoxJsBuild.TYPE,
            BWebEditorsJsBuild.TYPE
          }
    );
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final BNiagaraDriverJsBuild INSTANCE = new BNiagaraDriverJsBuild();

  //region Type

  @Generated
  @Override
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraDriverJsBuild.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

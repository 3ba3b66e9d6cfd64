package com.tridium.httpClient.datatypes.auth;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * When no authentication is needed
 *
 */
@NiagaraType()
public class BNoHttpAuth extends BAbstractHttpAuth {
//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
/*@ $com.tridium.httpClient.datatypes.auth.BNoHttpAuth(2979906276)1.0$ @*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BNoHttpAuth.class);

  //endregion Type

  //@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}

/*
 * Options sent as request parameters; their separate type keeps inherited merging limited to other
 * parameter sets.
 */
package com.tridium.httpClient.datatypes.options;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BHttpParameters extends BAbstractHttpOptions
{
  //region Type
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHttpParameters.class);
  
  //endregion
}

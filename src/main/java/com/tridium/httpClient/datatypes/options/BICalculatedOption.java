/*
 * Interface for options computed at send time; prepare includes such an option only when calculate
 * returns non-null.
 */
package com.tridium.httpClient.datatypes.options;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BICalculatedOption extends BInterface
{
  //region Type
  
  Type TYPE = Sys.loadType(BICalculatedOption.class);
  
  //endregion


  String calculate();
}

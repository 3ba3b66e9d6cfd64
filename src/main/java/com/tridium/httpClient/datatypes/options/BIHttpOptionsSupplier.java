/*
 * Interface for a parent that supplies default headers, parameters and a path; options that
 * inherit merge in same-typed options from its children.
 */
package com.tridium.httpClient.datatypes.options;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIHttpOptionsSupplier extends BInterface
{
  //region Type
  
  Type TYPE = Sys.loadType(BIHttpOptionsSupplier.class);
  
  //endregion

  String getDefaultPath();

  BHttpHeaders getHeaders();

  BHttpParameters getParameters();
}

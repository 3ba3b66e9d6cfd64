package com.tridium.orion.sql;

import com.tridium.orion.BOrionDatabase;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BISqlQueryFilter
  extends BInterface
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  @Generated
  public static final Type TYPE = Sys.loadType(BISqlQueryFilter.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  /**
   * This method is to filter a query coming in from an Orion
   * extent query before the records are actually fetched. The 
   * resulting query can be the same query passed in or a new query.
   * 
   * @param query BSqlQuery outgoing.
   * @param db BOrionDatabase calling for the information.
   * @param cx Context for the query.
   * @return the filtered query.
   */
  public BSqlQuery filter(BSqlQuery query, BOrionDatabase db, Context cx);
}

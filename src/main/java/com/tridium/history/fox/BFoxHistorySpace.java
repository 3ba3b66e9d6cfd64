package com.tridium.history.fox;

import javax.baja.history.BHistorySpace;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The history space of a remote station: its queries run on that station.
 */
@NiagaraType
public abstract class BFoxHistorySpace
  extends BHistorySpace
{
  /**
   * Runs on the remote station, in the given context.
   */
  public abstract BObject bqlQuery(BOrd query, Context cx);

  public static final Type TYPE = Sys.loadType(BFoxHistorySpace.class);
}

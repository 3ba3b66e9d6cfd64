package com.tridium.history.fox;

import javax.baja.history.BIHistory;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A history of a remote station, reached through its fox history space.
 */
@NiagaraType
public abstract class BFoxHistory
  extends BObject
  implements BIHistory
{
  public static final Type TYPE = Sys.loadType(BFoxHistory.class);
}

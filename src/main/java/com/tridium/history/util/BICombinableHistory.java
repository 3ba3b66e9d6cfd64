package com.tridium.history.util;

import javax.baja.collection.BITable;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A history table that can be extended by a later query of the same history.
 */
@NiagaraType
public interface BICombinableHistory<R, Q extends BICombinableHistory<R, Q>>
  extends BITable<R>
{
  /**
   * Q is the implementing type itself, so combine takes and returns that same table type.
   */
  Q combine(Q query);

  boolean isEmpty();

  BAbsTime lastTimestamp();

  Type TYPE = Sys.loadType(BICombinableHistory.class);
}

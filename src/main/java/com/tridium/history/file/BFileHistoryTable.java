package com.tridium.history.file;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The record table of a file-backed history: its time step.
 */
@NiagaraType
public abstract class BFileHistoryTable
  extends BObject
{
  /** The smallest step between two record timestamps. */
  public static final BRelTime ONE_MILLISECOND = BRelTime.make(1);

  public static final Type TYPE = Sys.loadType(BFileHistoryTable.class);
}

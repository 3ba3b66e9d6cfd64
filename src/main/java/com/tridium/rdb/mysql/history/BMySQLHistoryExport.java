package com.tridium.rdb.mysql.history;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.history.BRdbmsHistoryExport;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The export of one station history to a table of the MySQL database.
 */
@NiagaraType
public class BMySQLHistoryExport
  extends BRdbmsHistoryExport
{
  public Type getType() { return TYPE; }
  /**
   * getType must return this TYPE, the class's registration in the Niagara type system.
   */
  public static final Type TYPE = Sys.loadType(BMySQLHistoryExport.class);
}

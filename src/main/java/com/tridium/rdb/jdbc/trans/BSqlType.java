/*
 * Lists the two column types a dialect can name. The deprecated dialect's getDataType turns
 * ordinal NVARCHAR into "NVARCHAR" and any other ordinal into "VARCHAR".
 */
package com.tridium.rdb.jdbc.trans;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The SQL type of a column that a dialect adds or alters.
 */
@NiagaraType
public final class BSqlType
  extends BFrozenEnum
{
  public static final int VARCHAR = 0;
  public static final int NVARCHAR = 1;

  public static final BSqlType sqlVarchar = new BSqlType(VARCHAR);
  public static final BSqlType sqlNVarchar = new BSqlType(NVARCHAR);

  /**
   * The constructor is private and the class final, so these two constants are the only instances.
   */
  private BSqlType(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSqlType.class);
}

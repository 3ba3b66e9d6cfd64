package com.tridium.rdb.oracle.history;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.history.BRdbmsHistoryExport;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOracleHistoryExport
 *
 **/
@NiagaraType
public class BOracleHistoryExport
    extends
        BRdbmsHistoryExport
{


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BOracleHistoryExport.class);

}

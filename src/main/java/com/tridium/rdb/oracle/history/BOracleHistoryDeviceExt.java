package com.tridium.rdb.oracle.history;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rdb.history.BRdbmsHistoryDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOracleHistoryDeviceExt
 */
@NiagaraType
public class BOracleHistoryDeviceExt
       extends BRdbmsHistoryDeviceExt
{
////////////////////////////////////////////////////////////////
// Abstract Method implementations
////////////////////////////////////////////////////////////////


  public Type getExportDescriptorType() { return BOracleHistoryExport.TYPE; }


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BOracleHistoryDeviceExt.class);  
}

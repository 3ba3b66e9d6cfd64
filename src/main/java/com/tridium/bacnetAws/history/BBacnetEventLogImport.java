package com.tridium.bacnetAws.history;

import com.tridium.bacnet.history.BBacnetHistoryImport;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Imports a BACnet event log object as a history.
 */
@NiagaraType
public class BBacnetEventLogImport extends BBacnetHistoryImport {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BBacnetEventLogImport.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

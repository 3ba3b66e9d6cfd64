package com.tridium.bacnetAws.ui.history;

import com.tridium.bacnet.history.BBacnetHistoryImport;
import com.tridium.bacnet.history.BBacnetTrendLogMultipleImport;
import com.tridium.bacnet.job.BDiscoveryLog;
import com.tridium.bacnet.ui.history.BBacnetHistoryImportManager;
import com.tridium.bacnetAws.history.BBacnetEventLogImport;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.mgr.MgrTypeInfo;

@NiagaraType(
        agent = @AgentOn( requiredPermissions = "W", types = "bacnetAws:BacnetAwsHistoryDeviceExt")
)
public class BBacnetAwsHistoryImportManager extends BBacnetHistoryImportManager {

    // BACnet object types: 27 = trend-log-multiple, 25 = event-log
    @Override
    protected MgrTypeInfo[] myTypes(Object dis) {
        if (((BDiscoveryLog)dis).getObjectId().getObjectType() == 27) {
            return MgrTypeInfo.makeArray(BBacnetTrendLogMultipleImport.TYPE);
        }
        else if (((BDiscoveryLog)dis).getObjectId().getObjectType() == 25) {
            return MgrTypeInfo.makeArray(BBacnetEventLogImport.TYPE);
        }
        return MgrTypeInfo.makeArray(BBacnetHistoryImport.TYPE);
    }


    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
    @Override
    @Generated
    public Type getType() { return TYPE; }
    @Generated
    public static final Type TYPE = Sys.loadType(BBacnetAwsHistoryImportManager.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

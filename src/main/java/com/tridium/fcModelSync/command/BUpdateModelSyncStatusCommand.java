/*
 * Cloud command named UpdateModelSyncStatus that reads a status string from the command payload
 * and stores it through BModelSyncService.updateUploadStatus. Errors are reported through the
 * result map with code 1 instead of propagating.
 */
package com.tridium.fcModelSync.command;

import com.tridium.fcModelSync.service.BModelSyncService;
import com.tridium.json.JSONObject;
import com.tridium.json.JSONUtil;
import com.tridium.nc.cmds.BCloudCustomCommand;

import java.util.Map;
import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BUpdateModelSyncStatusCommand extends BCloudCustomCommand {
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BUpdateModelSyncStatusCommand.class);

    public static final String COMMANDPARAMS = "commandParams";
    /**
     * Private, unlike the other key names, so only this class uses it.
     */
    private static final String STATUS = "status";
    public static final String UPDATE_MODEL_SYNC_STATUS_COMMAND_NAME = "UpdateModelSyncStatus";

    public BUpdateModelSyncStatusCommand() {
        this.setCommandName(UPDATE_MODEL_SYNC_STATUS_COMMAND_NAME);
    }

    /**
     * The payload's commandParams value is itself a JSON string, which is parsed again before its
     * status field is read; for {"commandParams":"{\"status\":\"done\"}"} the service receives
     * "done". Any exception here becomes an error message in resultMap.
     */
    public void doRun(JSONObject commandPayload, Map<String, Object> resultMap, Context context) throws Exception {
        try {
            BModelSyncService service = (BModelSyncService) Sys.getService(BModelSyncService.TYPE);
            JSONObject payload = new JSONObject(JSONUtil.getString(commandPayload, COMMANDPARAMS));
            service.updateUploadStatus(BString.make(JSONUtil.getString(payload, STATUS)));
            // Logs the status as read back from getModelSyncStatus after the update.
            log.fine("Updated Model Sync Status: " + service.getModelSyncStatus());
        } catch (Exception e) {
            this.setErrorMessage(resultMap, e.toString());
            this.setErrorCode(resultMap, 1);
        }
    }

    private static final Logger log = Logger.getLogger("modelSync.sentience.service");
}

/*
 * Cloud command named UpdateModelId that takes a model id from the command payload and passes it
 * to the station's BModelSyncService. Failures are returned in the result map rather than thrown.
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
public class BUpdateModelIdCommand extends BCloudCustomCommand {
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BUpdateModelIdCommand.class);

    public static final String COMMANDPARAMS = "commandParams";
    public static final String MODEL_ID = "modelid";
    public static final String UPDATE_MODEL_ID_COMMAND_NAME = "UpdateModelId";

    /**
     * The command name is fixed when the instance is constructed.
     */
    public BUpdateModelIdCommand() {
        this.setCommandName(UPDATE_MODEL_ID_COMMAND_NAME);
    }

    /**
     * commandParams holds a JSON string, which is parsed into a second object before modelid is
     * read; for {"commandParams":"{\"modelid\":\"m1\"}"} the service receives "m1". Any exception
     * along the way is written to resultMap with error code 1.
     */
    public void doRun(JSONObject commandPayload, Map<String, Object> resultMap, Context context) throws Exception {
        try {
            BModelSyncService service = (BModelSyncService) Sys.getService(BModelSyncService.TYPE);
            JSONObject payload = new JSONObject(JSONUtil.getString(commandPayload, COMMANDPARAMS));
            service.updateModelId(BString.make(JSONUtil.getString(payload, MODEL_ID)));
            // Reads the id back from the service, so the log shows the stored value.
            log.fine("Updated Model ID: " + service.getModelId());
        } catch (Exception e) {
            this.setErrorMessage(resultMap, e.toString());
            this.setErrorCode(resultMap, 1);
        }
    }

    private static final Logger log = Logger.getLogger("modelSync.sentience.service");
}

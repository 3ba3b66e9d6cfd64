/*
 * Abstract agent for updating a device's relation in the model JSON. Its default method only logs
 * at config level.
 */
package com.tridium.fcModelSync.driver;

import com.tridium.json.JSONObject;

import java.util.logging.Logger;

import javax.baja.agent.BIAgent;
import javax.baja.driver.BDevice;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BModelRelationHandler extends BComponent implements BIAgent {
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BModelRelationHandler.class);

    public Type getDeviceType() { return BDevice.TYPE; }

    /**
     * Leaves parentJSON unchanged; it only logs a config message that no implementation exists.
     */
    public void updateDeviceRelation(String relationId, JSONObject parentJSON, String childEntityId){
        logger.config("updateDeviceRelation has not been implemented");
    }

    private static final Logger logger = Logger.getLogger("ModelExtractor");
}

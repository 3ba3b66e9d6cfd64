// Stand-in for the host framework's custom cloud command: named, enabled or not, run with the cloud's JSON payload; errors go into the result map.
package com.tridium.nc.cmds;

import com.tridium.json.JSONObject;
import java.util.Map;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BCloudCustomCommand
  extends BComponent
{
  public static final Property commandName = newProperty(0, "", null);
  public String getCommandName() { return getString(commandName); }
  public void setCommandName(String v) { setString(commandName, v, null); }

  public static final Property enabled = newProperty(0, false, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public abstract void doRun(JSONObject commandPayload, Map<String, Object> resultMap, Context context) throws Exception;

  public void setErrorMessage(Map<String, Object> resultMap, String message) { resultMap.put("errorMessage", message); }

  public void setErrorCode(Map<String, Object> resultMap, int code) { resultMap.put("errorCode", code); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudCustomCommand.class);
}

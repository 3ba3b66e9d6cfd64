package com.tridium.cloud.client.iothub;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.license.Feature;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <br>
 *<b>Description</b>
 *<br>
 *<br>Implements the IoT hub connector configured through a connection string.
 *<br>
 *
 */
@NiagaraType
@NiagaraProperty(
        name = "connectionStringStatus",
        type = "BConnectionStringState",
        defaultValue = "BConnectionStringState.empty",
        flags  = 3
)
@NiagaraAction(
        name = "setConnectionString",
        parameterType = "BString",
        defaultValue = "BString.DEFAULT"
)
public final class BIotHubConnectorImpl extends BAbstractIotHubConnectorImpl
{
////////////////////////////////////////////////////////////////
// Property "connectionStringStatus"
////////////////////////////////////////////////////////////////


/**
 * Slot for the {@code connectionStringStatus} property.
 *
 * @see #getConnectionStringStatus
 * @see #setConnectionStringStatus
 */
public static final Property connectionStringStatus = newProperty(3, BConnectionStringState.empty, null);

/**
 * Get the {@code connectionStringStatus} property.
 *
 * @see #connectionStringStatus
 */
public BConnectionStringState getConnectionStringStatus() { return (BConnectionStringState) get(connectionStringStatus); }

/**
 * Set the {@code connectionStringStatus} property.
 *
 * @see #connectionStringStatus
 */
public void setConnectionStringStatus(BConnectionStringState v) { set(connectionStringStatus, v, null); }

////////////////////////////////////////////////////////////////
// Action "setConnectionString"
////////////////////////////////////////////////////////////////



/**
 * Slot for the {@code setConnectionString} action.
 *
 * @see #setConnectionString(BString)
 */
public static final Action setConnectionString = newAction(0, BString.DEFAULT, null);

/**
 * Invoke the {@code setConnectionString} action.
 *
 * @see #setConnectionString
 */
public void setConnectionString(BString p) { invoke(setConnectionString, p, null); }
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BIotHubConnectorImpl.class);

//////////////////////////////////////////////////////////////////////////
// Service Start/Stop
//////////////////////////////////////////////////////////////////////////

@Override
public void started() throws Exception
{
    super.started();
    // A string persisted from an earlier run is reparsed on start, because the connection info map
    // lives only in memory.
    if (!getConnectionString().isEmpty())
    {
        parseConnectionString(getConnectionString());
        setConnectionStringStatus(BConnectionStringState.loaded);
    }

}


//////////////////////////////////////////////////////////////////////////
// Network
//////////////////////////////////////////////////////////////////////////

@Override
protected void doPing() throws Exception
{
    // We do nothing at the moment.
}

//////////////////////////////////////////////////////////////////////////
// Feature licensing
//////////////////////////////////////////////////////////////////////////

@Override
public Feature getLicenseFeature() {
    return Sys.getLicenseManager().getFeature("tridium", "cloudIoTHubConnector");
}

/**
 *  @return the connection string to the cloud. By default, we pull the string
 *  off of this component.
 */
@Override
protected String getConnectionString()
{
    // The connection string is a dynamic property that may be absent; fall back to an empty string.
    BString connectionString = (BString)get(connectionStringPropName);
    // A missing dynamic property reads as empty, which doConnect then rejects.
    return (connectionString != null) ? connectionString.toString() : "";
}


/**
 * The id is ignored; every caller receives the same live map, which later parsing clears and
 * refills.
 */
@Override
public Map<String, String> getConnectionInfo(String id)
{
    //should be doing a lookup based on id, but we have only one map now
    return connectionInfoMap;
}


public void doSetConnectionString(BString connectionString, Context cx)
{
    // An empty value removes the dynamic property rather than storing an empty string, so
    // getConnectionString falls back to "".
    if (connectionString.toString().isEmpty())
    {
        if (get(connectionStringPropName) != null)
        {
            remove(connectionStringPropName);
        }
        setConnectionStringStatus(BConnectionStringState.empty);
    }
    else
    {
        if (get(connectionStringPropName) != null)
        {
            set(connectionStringPropName, connectionString, cx);
        }
        else
        {
            // The property is added dynamically only when first needed, which is why every read
            // must allow for it being absent.
            add(connectionStringPropName, connectionString, 5, BFacets.DEFAULT, cx);

        }
        setConnectionStringStatus(BConnectionStringState.loaded);
    }
    if (log.isLoggable(Level.FINE))
    {
        log.fine("Connection String has been updated");
    }

    // Parsing runs even for an empty string, leaving the connection info map empty.
    parseConnectionString(connectionString.toString());
    
    // Reconnecting here makes the new string take effect at once; it runs asynchronously so the
    // action returns without waiting.
    getCloudConnector().reconnectAsync("IotHubConnectorImpl.doSetConnectionString()");

}
/**
 * Converts the connection string which is
<pre>
    HostName=<hostName>;DeviceId=<deviceId>;SharedAccessSignature=<sas>
    to a Map<String, String>
</pre>
 * @param connectionString
 */
private void parseConnectionString(String connectionString)
{
    // Clearing first keeps keys from an earlier string out of the new info.
    connectionInfoMap.clear();
    // For example "HostName=h;DeviceId=d;SharedAccessSignature=a=b" gives hostName=h, id=d,
    // token=a=b.
    String[] kvPairs = connectionString.split(";");
    for (String pair: kvPairs)
    {
        // values such as the shared access signature may themselves contain '='
        String[] parts = pair.split("=", 2);
        // Pieces without '=' are skipped, and a repeated key keeps its last value.
        if (parts.length == 2)
            connectionInfoMap.put(convertParamName(parts[0]), parts[1]);
    }
}

/**
 * Maps a connection string key to its connection info name; unknown keys are kept as they are.
 * @param s
 * @return
 */
private String convertParamName(String s)
{
    String newS = PARAM_CONVERSION_MAP.get(s);
    return newS != null ? newS : s;
}

/**
 * Keys are matched case-sensitively, so "hostname" is kept unchanged.
 */
private static final Map<String, String> PARAM_CONVERSION_MAP = new HashMap<>();
static
{
    PARAM_CONVERSION_MAP.put("HostName", "hostName");
    PARAM_CONVERSION_MAP.put("DeviceId", "id");
    PARAM_CONVERSION_MAP.put("SharedAccessSignature", "token");
}


private static   final           String          connectionStringPropName = "connectionString";
private final Map<String, String>    connectionInfoMap = new HashMap<>();


private static final Logger log = Logger.getLogger("cloud.iothub");
}

// Stand-in for the host station-to-station driver's history import: imports a remote station's history by its id.
package com.tridium.nd.history;

import javax.baja.driver.history.BHistoryImport;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraHistoryImport
  extends BHistoryImport
{
  public static final javax.baja.sys.Property executionTime = newProperty(0, new javax.baja.control.trigger.BTimeTrigger(), null);
  public javax.baja.control.trigger.BTimeTrigger getExecutionTime() { return (javax.baja.control.trigger.BTimeTrigger)get(executionTime); }

  public static final javax.baja.sys.Property onDemandPollEnabled = newProperty(0, true, null);
  public static final javax.baja.sys.Property onDemandPollFrequency = newProperty(0, javax.baja.driver.util.BPollFrequency.normal, null);

  public static final javax.baja.sys.Property configOverrides = newProperty(0, new javax.baja.sys.BComponent(), null);
  public javax.baja.sys.BComponent getConfigOverrides() { return (javax.baja.sys.BComponent)get(configOverrides); }

  public static final javax.baja.sys.Action execute = newAction(0, null);

  /** Pull the history's records: no station is reachable here. */
  public void doExecute() throws Exception
  {
    throw new java.io.IOException("No station reachable to import " + getHistoryId());
  }

  /** The local history's config: the remote one's, under this import's id, with the overrides set. */
  public javax.baja.history.BHistoryConfig makeLocalConfig(javax.baja.history.BHistoryConfig remote)
  {
    javax.baja.history.BHistoryConfig local = (javax.baja.history.BHistoryConfig)remote.newCopy(true);
    local.set(javax.baja.history.BHistoryConfig.id, getHistoryId());
    for (javax.baja.sys.Property p : getConfigOverrides().getPropertiesArray())
      if (local.getProperty(p.getName()) != null) local.set(p.getName(), getConfigOverrides().get(p).newCopy(true));
    return local;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraHistoryImport.class);
}

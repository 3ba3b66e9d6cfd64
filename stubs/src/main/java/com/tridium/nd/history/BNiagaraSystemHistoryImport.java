// Stand-in for the host's station-to-station driver: the import of the remote station's histories that match system tags (none is reachable here).
package com.tridium.nd.history;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraSystemHistoryImport
  extends BNiagaraHistoryImport
{
  public static final Property systemTagPatterns = newProperty(0, "", null);

  /** Pull the matching histories: no station is reachable here. */
  public void doExecute() throws Exception
  {
    throw new java.io.IOException("No station reachable to import histories tagged " + getString(systemTagPatterns));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraSystemHistoryImport.class);
}

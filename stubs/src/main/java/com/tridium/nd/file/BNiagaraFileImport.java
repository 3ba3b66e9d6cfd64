// Stand-in for the host's station-to-station driver: the import of files of a remote station (none is reachable here).
package com.tridium.nd.file;

import com.tridium.nd.util.BSimpleMap;
import javax.baja.control.trigger.BTimeTrigger;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraFileImport
  extends BComponent
{
  public static final Property executionTime = newProperty(0, new BTimeTrigger(), null);
  public BTimeTrigger getExecutionTime() { return (BTimeTrigger)get(executionTime); }

  /** The files to import: local ord to remote ord. */
  public static final Property files = newProperty(0, BSimpleMap.DEFAULT, null);
  public static final Property fileOverwritePolicy = newProperty(0, BFileOverwritePolicy.checksum, null);

  /** Pull the files: no station is reachable here. */
  public void doExecute() throws Exception
  {
    throw new java.io.IOException("No station reachable to import " + get(files));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraFileImport.class);
}

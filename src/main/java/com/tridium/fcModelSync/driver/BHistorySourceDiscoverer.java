package com.tridium.fcModelSync.driver;

import java.util.logging.Logger;

import javax.baja.agent.BIAgent;
import javax.baja.driver.history.BHistoryImport;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Agent that determines the history source for a HistoryImport.
 * Driver-specific subclasses provide the actual discovery.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "driver:HistoryImport"
  )
)
public class BHistorySourceDiscoverer extends BComponent implements BIAgent {

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistorySourceDiscoverer.class);

////////////////////////////////////////////////////////////////
// Method
////////////////////////////////////////////////////////////////

  /**
   * Perform history source discovery.
   * <p>
   * If the history source cannot be discovered, this method should
   * return null. The default implementation only logs and returns null.
   *
   * @param node The node whose history source is to be discovered.
   */
  public String getHistorySource(BHistoryImport node) {
    // A supplier is used so that the message is formatted only when the config level is enabled,
    // because this default runs for every import that has no subclass.
    Logger.getLogger("fcModelSync").config(() -> String.format(
        "BHistorySourceDiscoverer.getHistorySource(%s): no implementation of HistorySourceDiscoverer for %s", node, node.getType()));
    // Null means the source could not be found, and callers must treat it as "not discovered".
    return null;
  }
}

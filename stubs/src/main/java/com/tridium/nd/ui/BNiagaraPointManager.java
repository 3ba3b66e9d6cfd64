// Stand-in for the host's station-to-station driver: the manager of a remote station's proxy points.
package com.tridium.nd.ui;

import javax.baja.naming.SlotPath;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNiagaraPointManager
  extends javax.baja.driver.ui.point.BPointManager
{
  /** A learn column of the remote component's slot path, shown unescaped. */
  public static class DiscoveredPathColumn
    extends NiagaraLearn.Column
  {
    public DiscoveredPathColumn(String displayName, String name) { super(displayName, name); }

    public String toDisplayString(Object row, Object cell, Context cx) { return cell == null ? "" : SlotPath.unescape(cell.toString()); }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraPointManager.class);
}

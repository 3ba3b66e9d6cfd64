// Stand-in for the host's station-to-station driver: a remote station's proxy points.
package com.tridium.nd.point;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraPointDeviceExt
  extends BPointDeviceExt
{
  public Type getProxyExtType() { return BNiagaraProxyExt.TYPE; }
  public Type getPointFolderType() { return BNiagaraPointFolder.TYPE; }

  /** The proxy exts of the points below this extension, in its folders too. */
  public java.util.List<BNiagaraProxyExt> getDescendantNiagaraProxyExts()
  {
    java.util.List<BNiagaraProxyExt> list = new java.util.ArrayList<>();
    for (javax.baja.control.BControlPoint p : getPoints())
      if (p.getProxyExt() instanceof BNiagaraProxyExt) list.add((BNiagaraProxyExt)p.getProxyExt());
    return list;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraPointDeviceExt.class);
}

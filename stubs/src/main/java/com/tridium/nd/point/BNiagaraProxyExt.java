// Stand-in for the host's station-to-station driver: the proxy of a point of a remote station, by the point's id (its slot path there).
package com.tridium.nd.point;

import javax.baja.driver.point.BProxyConversion;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraProxyExt
  extends BProxyExt
{
  public static final Property pointId = newProperty(0, "", null);

  /** The state of the subscription to the remote point. */
  public static final Property subscriptionStatus = newProperty(javax.baja.sys.Flags.READONLY | javax.baja.sys.Flags.TRANSIENT, "", null);
  public String getPointId() { return getString(pointId); }

  /** The remote station the proxy point is under. */
  public com.tridium.nd.BNiagaraStation getNiagaraStation()
  {
    for (javax.baja.sys.BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof com.tridium.nd.BNiagaraStation) return (com.tridium.nd.BNiagaraStation)p;
    return null;
  }
  public void setPointId(String v) { setString(pointId, v, null); }

  public void setDeviceFacets(BFacets v) { set(deviceFacets, v, null); }
  public void setConversion(BProxyConversion v) { set(conversion, v, null); }
  public void setTuningPolicyName(String v) { setString(tuningPolicyName, v, null); }
  public void setReadValue(BStatusValue v) { set(readValue, v, null); }

  /** Write to the remote point: no station is reachable here. */
  public boolean write(javax.baja.sys.Context cx) throws Exception { throw new java.io.IOException("No station reachable to write " + getPointId()); }

  public Type getDeviceExtType() { return BNiagaraPointDeviceExt.TYPE; }
  public BReadWriteMode getMode() { return BReadWriteMode.readonly; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraProxyExt.class);
}

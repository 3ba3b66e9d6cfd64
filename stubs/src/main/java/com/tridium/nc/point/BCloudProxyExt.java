// Stand-in for the host framework's cloud proxy extension: the station point it exports and its cloud point id.
package com.tridium.nc.point;

import javax.baja.driver.point.BProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudProxyExt
  extends BProxyExt
{
  public static final Property ordPath = newProperty(0, BOrd.NULL, null);
  public BOrd getOrdPath() { return (BOrd)get(ordPath); }
  public void setOrdPath(BOrd v) { set(ordPath, v, null); }

  public static final Property pointId = newProperty(0, "", null);
  public String getPointId() { return getString(pointId); }
  public void setPointId(String v) { setString(pointId, v, null); }

  /** The station point the cloud proxy point exports: what its ord path names. */
  public javax.baja.control.BControlPoint getPoint() { return (javax.baja.control.BControlPoint)getOrdPath().get(this); }

  public static final Property cloudTuningPolicy = newProperty(0, new BCloudTuningPolicy(), null);
  public BCloudTuningPolicy getCloudTuningPolicy() { return (BCloudTuningPolicy)get(cloudTuningPolicy); }

  public Type getDeviceExtType() { return BCloudPointDeviceExt.TYPE; }

  public javax.baja.driver.point.BReadWriteMode getMode() { return javax.baja.driver.point.BReadWriteMode.readonly; }

  /** The cloud is not here: nothing is written. */
  public boolean write(javax.baja.sys.Context cx) { return false; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudProxyExt.class);
}

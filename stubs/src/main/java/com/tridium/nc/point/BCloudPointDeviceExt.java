// Stand-in for the host framework's cloud point extension: the points the station exports to the cloud.
package com.tridium.nc.point;

import java.util.ArrayList;
import java.util.List;
import java.io.IOException;
import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCloudPointDeviceExt
  extends BPointDeviceExt
{
  /** Learn the cloud's points: the cloud is not here, so it fails. */
  public static final Action learnPoints = newAction(0, null);
  public void doLearnPoints() throws IOException { throw new IOException("cloud not reachable"); }

  public Type getProxyExtType() { return BCloudProxyExt.TYPE; }
  public Type getPointFolderType() { return BCloudPointFolder.TYPE; }

  /** The control points below this extension. */
  public BControlPoint[] getPoints()
  {
    List<BControlPoint> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BControlPoint[0]);
  }

  private static void collect(BComponent c, List<BControlPoint> list)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (kid instanceof BControlPoint) list.add((BControlPoint)kid);
      else collect(kid, list);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCloudPointDeviceExt.class);
}

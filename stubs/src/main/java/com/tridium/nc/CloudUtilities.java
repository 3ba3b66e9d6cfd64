// Stand-in for the host framework's cloud helpers: the cloud id tag and the cloud point id of a history.
package com.tridium.nc;

import javax.baja.history.BIHistory;
import javax.baja.naming.SlotPath;
import javax.baja.tag.Id;

public final class CloudUtilities
{
  private CloudUtilities() {}

  /** The cloud proxy extension of a cloud proxy point. */
  public static com.tridium.nc.point.BCloudProxyExt cloudProxy(javax.baja.control.BControlPoint point)
  {
    return (com.tridium.nc.point.BCloudProxyExt)point.getProxyExt();
  }

  public static final Id CLOUD_ID_TAG = Id.newId("nc", "cloudId");

  /** The cloud's point id of a history: its escaped history id. */
  public static String makePointId(BIHistory history)
  {
    return SlotPath.escape(history.getId().getDeviceName() + "/" + history.getId().getHistoryName());
  }
}

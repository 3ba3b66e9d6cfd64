// Stand-in for the host's station-to-station driver: helpers of the learn of a remote station's components.
package com.tridium.nd.discover;

import com.tridium.nv.BSlotInfo;

public final class NiagaraLearnUtil
{
  /** The slot path in an ord's text ("station:|slot:/a/b" is "/a/b"); text with no slot query is taken as the path. */
  public static String toSlotPathString(String ord)
  {
    int i = ord.lastIndexOf("slot:");
    return i < 0 ? ord : ord.substring(i + 5);
  }

  /** A component's facets: the station that serves the slot infos already gives them in the component's own info. */
  public static void computeFacets(BSlotInfo info, BSlotInfo[] children) {}

  private NiagaraLearnUtil() {}
}

// Stand-in for the host's fox point channel: invokes actions on a remote station's components (none is reachable here).
package com.tridium.nd.point;

import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPointChannel
  extends com.tridium.fox.sys.BFoxChannel
{
  public BValue invoke(String ord, String action, BValue arg) throws Exception
  {
    throw new java.io.IOException("No station reachable to invoke " + action + " on " + ord);
  }

  /** Write the value to the slot of the remote component: none is reachable here. */
  public void write(javax.baja.naming.BOrd ord, String slot, javax.baja.status.BStatusValue value) throws Exception
  {
    throw new java.io.IOException("No station reachable to write " + slot + " of " + ord);
  }

  /**
   * The slot infos of a remote station's component (itself first, then its properties), asked of
   * the station through the channel's session.
   */
  public com.tridium.nv.BSlotInfo[] discoverSlots(String stationName, javax.baja.naming.BOrd ord) throws Exception
  {
    if (getSession() == null) throw new java.io.IOException("No station reachable to discover " + ord);
    java.util.List<com.tridium.nv.BSlotInfo> infos = new java.util.ArrayList<>();
    for (String line : getSession().request("slots\t" + stationName + "\t" + ord))
    {
      com.tridium.json.JSONObject j = new com.tridium.json.JSONObject(line);
      com.tridium.nv.BSlotInfo i = new com.tridium.nv.BSlotInfo();
      i.setSlotName(j.optString("n"));
      i.setSlotDisplayName(javax.baja.util.BFormat.make(j.optString("d")));
      i.setSlotOrd(javax.baja.naming.BOrd.make(j.optString("o")));
      i.setTypeSpec(j.optString("ts"));
      i.setIsFrozen(j.optBoolean("if"));
      i.setIsComponent(j.optBoolean("ic"));
      i.setIsWritable(j.optBoolean("iw"));
      if (j.has("f")) i.setFacets(javax.baja.sys.BFacets.make(j.getString("f")));
      i.setSlotFlags(j.optInt("sf"));
      infos.add(i);
    }
    return infos.toArray(new com.tridium.nv.BSlotInfo[0]);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointChannel.class);
}

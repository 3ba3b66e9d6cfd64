package com.tridium.opcUaClient.point;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A node of an OPC UA server found by a browse: its node id and display name.
 */
@NiagaraType
public class BOpcUaNodeLearnEntry
  extends BComponent
{
  public static final Property uaNodeId = newProperty(0, "", null);
  public String getUaNodeId() { return getString(uaNodeId); }
  public void setUaNodeId(String v) { setString(uaNodeId, v, null); }

  public static final Property uaNodeName = newProperty(0, "", null);
  public String getUaNodeName() { return getString(uaNodeName); }
  public void setUaNodeName(String v) { setString(uaNodeName, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaNodeLearnEntry.class);
}

package com.tridium.opcUaClient.point;


import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Folder of the points of an OPC UA object, by the object's node id.
 */
@NiagaraType
public class BOpcUaObject
  extends BOpcUaClientPointFolder
{
  /**
   * makePointFolder copies this from the learned Object node. It stays empty on a folder made any
   * other way.
   */
  public static final Property uaNodeId = newProperty(0, "", null);
  public String getUaNodeId() { return getString(uaNodeId); }
  public void setUaNodeId(String v) { setString(uaNodeId, v, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaObject.class);
}

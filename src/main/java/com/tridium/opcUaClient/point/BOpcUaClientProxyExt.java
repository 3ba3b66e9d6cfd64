package com.tridium.opcUaClient.point;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy ext of an OPC UA client point: the node id (and array index) of the server's variable, the array's dimensions and the last status code read. No OPC UA stack here: nothing is written.
 */
@NiagaraType
public class BOpcUaClientProxyExt
  extends BProxyExt
{
  public static final Property uaNodeId = newProperty(0, "", null);
  public String getUaNodeId() { return getString(uaNodeId); }
  public void setUaNodeId(String v) { setString(uaNodeId, v, null); }

  public static final Property arrayDimensions = newProperty(0, "", null);
  public String getArrayDimensions() { return getString(arrayDimensions); }

  public static final Property arrayIndex = newProperty(0, "", null);
  public String getArrayIndex() { return getString(arrayIndex); }
  public void setArrayIndex(String v) { setString(arrayIndex, v, null); }

  /**
   * No getter or setter here, and read-only to users.
   */
  public static final Property uaStatusCode = newProperty(Flags.READONLY, "", null);

  @Override
  public Type getDeviceExtType() { return BOpcUaClientPointDeviceExt.TYPE; }

  /**
   * Always readWrite, whatever the server's node allows.
   */
  @Override
  public BReadWriteMode getMode() { return BReadWriteMode.readWrite; }

  /**
   * Always false: nothing is sent and no exception is raised.
   */
  @Override
  public boolean write(Context cx) { return false; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaClientProxyExt.class);
}

package com.tridium.opcUaServer.point;

import com.tridium.opcUaCore.enums.BUaDataType;

import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy ext of an OPC UA server point: the node id it has in the server's address space, its
 * UA data type, and the station point (and slot) it exposes.
 */
@NiagaraType
public class BOpcUaServerProxyExt
  extends BProxyExt
{
  public static final Property uaNodeId = newProperty(0, "", null);
  public String getUaNodeId() { return getString(uaNodeId); }
  public void setUaNodeId(String v) { setString(uaNodeId, v, null); }

  /**
   * If this value is not among a point's supported types, getSupportedUaDataTypes selects the
   * first entry of its list.
   */
  public static final Property uaDataType = newProperty(0, BUaDataType.DEFAULT, null);
  public BUaDataType getUaDataType() { return (BUaDataType)get(uaDataType); }
  public void setUaDataType(BUaDataType v) { set(uaDataType, v, null); }

  public static final Property localPoint = newProperty(0, BOrd.NULL, null);
  public BOrd getLocalPoint() { return (BOrd)get(localPoint); }
  public void setLocalPoint(BOrd v) { set(localPoint, v, null); }

  /**
   * The default is "out", so a new point is an export and read-only until another slot is named.
   */
  public static final Property localPointSlot = newProperty(0, "out", null);
  public String getLocalPointSlot() { return getString(localPointSlot); }
  public void setLocalPointSlot(String v) { setString(localPointSlot, v, null); }

  /** Whether the point exports its local point's out (the manager's rule), else it imports into the slot. */
  public boolean isExport() { return getLocalPointSlot().equals("out"); }

  @Override
  public Type getDeviceExtType() { return BOpcUaServerPointDeviceExt.TYPE; }

  /**
   * Exports are read-only, and any other slot makes the point readWrite. The match is exact, so
   * "Out" counts as an import.
   */
  @Override
  public BReadWriteMode getMode() { return isExport() ? BReadWriteMode.readonly : BReadWriteMode.readWrite; }

  @Override
  public boolean write(Context cx) { return false; }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcUaServerProxyExt.class);
}

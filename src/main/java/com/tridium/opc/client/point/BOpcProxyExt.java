/*
 * Binds a driver point to one OPC DA item. It stores the item id, the read/write mode and the
 * variant type, plus read-only transient slots for the quality, subcode, limit, server handle and
 * read time of the last value read. Those slots have getters only and start at zero or
 * BAbsTime.NULL on each run. getDeviceExtType ties the ext to BOpcPointDeviceExt, and write always
 * throws the NO_COM IOException naming the item.
 */
package com.tridium.opc.client.point;

import com.tridium.opc.client.BOpcDevice;

import java.io.IOException;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy ext of a point on one OPC DA item: the item id, the server's handle of it, and the
 * quality and time of the value last read.
 */
public class BOpcProxyExt
  extends BProxyExt
{
  /**
   * The item id as browsed from the server; it also names the item in the write failure.
   */
  public static final Property id = newProperty(0, "", null);
  public String getId() { return getString(id); }
  public void setId(String v) { setString(id, v, null); }

  /**
   * Defaults to readonly, the same default as a discovery result's mode.
   */
  public static final Property mode = newProperty(0, BReadWriteMode.readonly, null);
  public BReadWriteMode getMode() { return (BReadWriteMode)get(mode); }
  public void setMode(BReadWriteMode v) { set(mode, v, null); }

  public static final Property opcDataType = newProperty(0, BOpcDataType.DEFAULT, null);
  public BOpcDataType getOpcDataType() { return (BOpcDataType)get(opcDataType); }
  public void setOpcDataType(BOpcDataType v) { set(opcDataType, v, null); }

  /**
   * This and the four slots after it are transient and read-only, so they are not saved and keep
   * their defaults until set.
   */
  public static final Property opcQuality = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getOpcQuality() { return getInt(opcQuality); }

  public static final Property opcQualitySubcode = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getOpcQualitySubcode() { return getInt(opcQualitySubcode); }

  public static final Property opcLimit = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getOpcLimit() { return getInt(opcLimit); }

  public static final Property serverHandle = newProperty(Flags.READONLY | Flags.TRANSIENT, 0, null);
  public int getServerHandle() { return getInt(serverHandle); }

  public static final Property opcReadTime = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.NULL, null);
  public BAbsTime getOpcReadTime() { return (BAbsTime)get(opcReadTime); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcProxyExt.class);

  public Type getDeviceExtType() { return BOpcPointDeviceExt.TYPE; }

  /**
   * Throws before anything is sent, so every write fails with "No COM/DCOM on this host to reach
   * OPC DA servers: cannot write " followed by the id. The boolean is never returned.
   */
  public boolean write(Context cx) throws Exception
  {
    throw new IOException(BOpcDevice.NO_COM + ": cannot write " + getId());
  }
}

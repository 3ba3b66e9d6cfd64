/*
 * Describes how to find one OPC DA server: its address, its class id or its program ids, and a
 * flag for using the version-independent program id. It also keeps a transient connection state
 * string. In this class doPing never connects; it sets the state to disconnected and reports a
 * ping failure carrying NO_COM. getNetworkType ties these devices to BOpcNetwork, which in turn
 * names this type as its device type.
 */
package com.tridium.opc.client;

import java.io.IOException;
import javax.baja.driver.BDevice;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An OPC DA server, found at its address by its class id or its (version independent) program id.
 * OPC DA servers are reached over COM/DCOM, which this host does not have: a ping fails.
 */
public abstract class BOpcDevice
  extends BDevice
{
  /**
   * Shared by the ping, both discovery jobs, point browsing and proxy writes, so each failure
   * gives the same cause and then adds what it could not do.
   */
  public static final String NO_COM = "No COM/DCOM on this host to reach OPC DA servers";

  public static final Property description = newProperty(0, "", null);
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  /**
   * Defaults to localhost, the same default as the network's discovery action argument.
   */
  public static final Property address = newProperty(0, "localhost", null);
  public String getAddress() { return getString(address); }
  public void setAddress(String v) { setString(address, v, null); }

  public static final Property classId = newProperty(0, "", null);
  public String getClassId() { return getString(classId); }
  public void setClassId(String v) { setString(classId, v, null); }

  public static final Property local = newProperty(0, true, null);
  public boolean getLocal() { return getBoolean(local); }
  public void setLocal(boolean v) { setBoolean(local, v, null); }

  public static final Property programId = newProperty(0, "", null);
  public String getProgramId() { return getString(programId); }
  public void setProgramId(String v) { setString(programId, v, null); }

  public static final Property versionIndependentProgramId = newProperty(0, "", null);
  public String getVersionIndependentProgramId() { return getString(versionIndependentProgramId); }
  public void setVersionIndependentProgramId(String v) { setString(versionIndependentProgramId, v, null); }

  public static final Property useVersionIndependentProgId = newProperty(0, false, null);
  public boolean getUseVersionIndependentProgId() { return getBoolean(useVersionIndependentProgId); }
  public void setUseVersionIndependentProgId(boolean v) { setBoolean(useVersionIndependentProgId, v, null); }

  /**
   * Transient and read-only, so it is not saved with the station. It starts each run at
   * disconnected.
   */
  public static final Property state = newProperty(Flags.READONLY | Flags.TRANSIENT, "disconnected", null);
  public String getState() { return getString(state); }
  public void setState(String v) { setString(state, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcDevice.class);

  public Type getNetworkType() { return BOpcNetwork.TYPE; }

  /**
   * Always fails. The state is reset first, then pingFail gets the IOException's toString, so the
   * reason reads "java.io.IOException: No COM/DCOM on this host to reach OPC DA servers".
   */
  public void doPing() throws Exception
  {
    setState("disconnected");
    pingFail(new IOException(NO_COM).toString());
  }
}

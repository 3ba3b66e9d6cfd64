/*
 * Holds what is registered for one OPC DA server at an address: class id, program id,
 * version-independent program id, category id and description, each a string that defaults to
 * empty. BOpcDeviceDiscoveryJob.run throws before it creates any result, so on this host that job
 * produces none.
 */
package com.tridium.opc.client;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One OPC DA server registered at an address, named by its server name.
 */
public class BOpcDeviceDiscoveryResult
  extends BComponent
{
  public static final Property address = newProperty(0, "", null);
  public String getAddress() { return getString(address); }
  public void setAddress(String v) { setString(address, v, null); }

  /**
   * These three ids match BOpcDevice's classId, programId and versionIndependentProgramId, the
   * fields a device uses to find its server.
   */
  public static final Property classId = newProperty(0, "", null);
  public String getClassId() { return getString(classId); }
  public void setClassId(String v) { setString(classId, v, null); }

  public static final Property progId = newProperty(0, "", null);
  public String getProgId() { return getString(progId); }
  public void setProgId(String v) { setString(progId, v, null); }

  public static final Property versionIndependentProgId = newProperty(0, "", null);
  public String getVersionIndependentProgId() { return getString(versionIndependentProgId); }
  public void setVersionIndependentProgId(String v) { setString(versionIndependentProgId, v, null); }

  public static final Property catId = newProperty(0, "", null);
  public String getCatId() { return getString(catId); }
  public void setCatId(String v) { setString(catId, v, null); }

  public static final Property description = newProperty(0, "", null);
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcDeviceDiscoveryResult.class);
}

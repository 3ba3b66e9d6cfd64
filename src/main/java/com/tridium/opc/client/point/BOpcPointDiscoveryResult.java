package com.tridium.opc.client.point;

import com.tridium.opc.client.BOpcDevice;

import java.io.IOException;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * An item or a branch (folder) of an OPC DA server's address space; a branch's children are
 * browsed when first opened.
 */
public class BOpcPointDiscoveryResult
  extends BComponent
{
  /** The item id, unique in the server. */
  public static final Property id = newProperty(0, "", null);
  public String getId() { return getString(id); }
  public void setId(String v) { setString(id, v, null); }

  /**
   * New results default to the empty type, read-only mode, null facets and not a folder.
   */
  public static final Property dataType = newProperty(0, BOpcDataType.DEFAULT, null);
  public BOpcDataType getDataType() { return (BOpcDataType)get(dataType); }
  public void setDataType(BOpcDataType v) { set(dataType, v, null); }

  public static final Property mode = newProperty(0, BReadWriteMode.readonly, null);
  public BReadWriteMode getMode() { return (BReadWriteMode)get(mode); }
  public void setMode(BReadWriteMode v) { set(mode, v, null); }

  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets)get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  public static final Property folder = newProperty(0, false, null);
  public boolean getFolder() { return getBoolean(folder); }
  public void setFolder(boolean v) { setBoolean(folder, v, null); }

  /** Whether the branch's children were browsed. */
  public static final Property kidCheck = newProperty(0, false, null);
  /**
   * discover always throws, so nothing here ever sets this to true.
   */
  public boolean getKidCheck() { return getBoolean(kidCheck); }
  public void setKidCheck(boolean v) { setBoolean(kidCheck, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOpcPointDiscoveryResult.class);

  /** Browses the branch's children from the server. */
  public void discover()
  {
    // The IOException is wrapped because discover declares no checked exceptions. Every call
    // throws, even for an item.
    throw new BajaRuntimeException(new IOException(BOpcDevice.NO_COM + ": cannot browse " + getId()));
  }
}

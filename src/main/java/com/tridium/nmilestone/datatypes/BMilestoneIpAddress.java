package com.tridium.nmilestone.datatypes;

import com.tridium.ndriver.datatypes.BAddress;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.ndriver.util.SfUtil;

import java.net.InetAddress;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMilestoneIpAddress holds the IP address, UDP port
 * and HTTP port of a Milestone device.
 */
@NiagaraType

@NiagaraProperties({
  @NiagaraProperty(
    name = "ipAddress",
    type = "String",
    defaultValue = "",
    facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT,sf)")
  ),
  @NiagaraProperty(
    name = "udpPort",
    type = "int",
    defaultValue = "1025",
    facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT,sf)")
  ),
  @NiagaraProperty(
    name = "httpPort",
    type = "int",
    defaultValue = "80",
    facets = @Facet("SfUtil.incl(SfUtil.MGR_EDIT,sf)")
  )
})
public class BMilestoneIpAddress
  extends BAddress
{
  // Must be initialized before the property slots below, which use it.
  private static BFacets sf = BFacets.makeInt(null, 0, 65536);

////////////////////////////////////////////////////////////////
// Property: ipAddress
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>ipAddress</code> property. The IP address
   * of the Milestone Xprotect Host
   */
  @Generated
  public static final Property ipAddress = newProperty(0, "", SfUtil.incl("ed", sf));

  /**
   * Get the <code>ipAddress</code> property. The IP address
   * of the Milestone Xprotect Host
   */
  @Generated
  public String getIpAddress() { return getString(ipAddress); }

  /**
   * Set the <code>ipAddress</code> property. The IP address
   * of the Milestone Xprotect Host
   */
  @Generated
  public void setIpAddress(String v) { setString(ipAddress, v, null); }

////////////////////////////////////////////////////////////////
// Property: udpPort
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>udpPort</code> property.
   */
  @Generated
  public static final Property udpPort = newProperty(0, 1025, SfUtil.incl("ed", sf));

  /**
   * Get the <code>udpPort</code> property.
   */
  @Generated
  public int getUdpPort() { return getInt(udpPort); }

  /**
   * Set the <code>udpPort</code> property.
   */
  @Generated
  public void setUdpPort(int v) { setInt(udpPort, v, null); }

////////////////////////////////////////////////////////////////
// Property: httpPort
////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>httpPort</code> property.
   */
  @Generated
  public static final Property httpPort = newProperty(0, 80, SfUtil.incl("ed", sf));

  /**
   * Get the <code>httpPort</code> property.
   */
  @Generated
  public int getHttpPort() { return getInt(httpPort); }

  /**
   * Set the <code>httpPort</code> property.
   */
  @Generated
  public void setHttpPort(int v) { setInt(httpPort, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneIpAddress.class);

  public BIpAddress httpAddress()
  {
    return new BIpAddress(getIpAddress(), getHttpPort());
  }

  public BIpAddress udpAddress()
  {
    return new BIpAddress(getIpAddress(), getUdpPort());
  }

  public InetAddress getInetAddress()
  {
    try
    {
      return InetAddress.getByName(getIpAddress());
    }
    catch(Exception e)
    {
      return null;
    }
  }

  @Override
  public Object getAddress()
  {
    return getInetAddress();
  }
}

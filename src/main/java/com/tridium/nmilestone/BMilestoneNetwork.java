package com.tridium.nmilestone;

import com.tridium.ndriver.comm.NComm;
import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.datatypes.BHttpCommConfig;
import com.tridium.ndriver.poll.BNPollScheduler;
import com.tridium.nmilestone.comm.BMilestoneTcpCommConfig;
import com.tridium.nvideo.BVideoNetwork;

import javax.baja.license.Feature;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone Network
 *
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "poll",
    type = "BNPollScheduler",
    defaultValue = "new BNPollScheduler()"
  ),
  @NiagaraProperty(
    name = "httpDvrConfig",
    type = "BHttpCommConfig",
    defaultValue = "new BHttpCommConfig()"
  ),
  @NiagaraProperty(
    name = "tcpDvrConfig",
    type = "BMilestoneTcpCommConfig",
    defaultValue = "new BMilestoneTcpCommConfig()"
  )
})
public class BMilestoneNetwork extends BVideoNetwork
{

////////////////////////////////////////////////////////////////
// Property "poll"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code poll} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#getPoll
   * @see com.tridium.nmilestone.BMilestoneNetwork#setPoll
   */
  @Generated
  public static final Property poll = newProperty(0, new BNPollScheduler(), null);
  
  /**
   * Get the {@code poll} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#poll
   */
  @Generated
  public BNPollScheduler getPoll() { return (BNPollScheduler)get(poll); }
  
  /**
   * Set the {@code poll} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#poll
   */
  @Generated
  public void setPoll(BNPollScheduler v) { set(poll, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "httpDvrConfig"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code httpDvrConfig} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#getHttpDvrConfig
   * @see com.tridium.nmilestone.BMilestoneNetwork#setHttpDvrConfig
   */
  @Generated
  public static final Property httpDvrConfig = newProperty(0, new BHttpCommConfig(), null);
  
  /**
   * Get the {@code httpDvrConfig} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#httpDvrConfig
   */
  @Generated
  public BHttpCommConfig getHttpDvrConfig() { return (BHttpCommConfig)get(httpDvrConfig); }
  
  /**
   * Set the {@code httpDvrConfig} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#httpDvrConfig
   */
  @Generated
  public void setHttpDvrConfig(BHttpCommConfig v) { set(httpDvrConfig, v, null); }
  
////////////////////////////////////////////////////////////////
// Property "tcpDvrConfig"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code tcpDvrConfig} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#getTcpDvrConfig
   * @see com.tridium.nmilestone.BMilestoneNetwork#setTcpDvrConfig
   */
  @Generated
  public static final Property tcpDvrConfig = newProperty(0, new BMilestoneTcpCommConfig(), null);
  
  /**
   * Get the {@code tcpDvrConfig} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#tcpDvrConfig
   */
  @Generated
  public BMilestoneTcpCommConfig getTcpDvrConfig() { return (BMilestoneTcpCommConfig)get(tcpDvrConfig); }
  
  /**
   * Set the {@code tcpDvrConfig} property.
   * @see com.tridium.nmilestone.BMilestoneNetwork#tcpDvrConfig
   */
  @Generated
  public void setTcpDvrConfig(BMilestoneTcpCommConfig v) { set(tcpDvrConfig, v, null); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneNetwork.class);
  
  @Override
  public String getNetworkName()
  {
    return "milestone";
  }

  @Override
  public Type getDeviceFolderType()
  {
    return BMilestoneDeviceFolder.TYPE;
  }

  @Override
  public Type getDeviceType()
  {
    return BMilestoneDvr.TYPE;
  }

  @Override
  public final Feature getLicenseFeature()
  {
    // A network hosted by a remote video source uses the remote video license
    BComplex netParent = getParent();
    if (netParent != null && 
        netParent.getClass().getName().equals("com.tridium.remoteVideo.BRemoteVideoSource"))
    {
      return Sys.getLicenseManager().getFeature("tridium", "remoteVideo");
    }
    else
    {
      return Sys.getLicenseManager().getFeature("tridium", "milestoneVideo");
    }
  }

  /**
   * HTTP communications 
   */
  public HttpComm hcomm()
  {
    return (HttpComm)this.getHttpDvrConfig().comm();
  }

  /**
   * TCP/IP communications
   */
  public NComm tcpcomm()
  {
    return (NComm)this.getTcpDvrConfig().comm();
  }
}

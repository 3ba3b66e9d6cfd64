package com.tridium.nvideo.dvr;

import com.tridium.driver.util.DrUtil;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.ping.BIPingable;
import javax.baja.driver.ping.BPingMonitor;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoDvrPingMonitor is used by Digital Video Recorders and Recording Servers.
 *
 */
@NiagaraType
  public class BVideoDvrPingMonitor
  extends BPingMonitor
{

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BVideoDvrPingMonitor.class);

  ////////////////////////////////////////////////////////////////
  // Ping
  ////////////////////////////////////////////////////////////////

  public BVideoDvr getDvr() { return (BVideoDvr)getParent(); }
  
  public BDeviceNetwork getNetwork() { return getDvr().getNetwork(); }
  
  /**
   * The DVR itself followed by all of its pingable descendants.
   */
  public BIPingable[] getPingables()
  {
    BVideoDvr dvr = getDvr();
    BIPingable[] pa = (BIPingable[])DrUtil.getDecendantsByClass(dvr, BIPingable.class);
    BIPingable[] result = new BIPingable[pa.length + 1]; 
    result[0] = dvr;
    System.arraycopy(pa, 0, result, 1, pa.length);       
    return result;
  }
}

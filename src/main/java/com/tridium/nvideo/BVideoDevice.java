/*
 * Base video device that carries a video device id, which defaults to a null id. It names
 * BVideoNetwork as its network type and finds its video network by walking up its ancestors.
 */
package com.tridium.nvideo;

import com.tridium.ndriver.BNDevice;
import com.tridium.nvideo.datatypes.BNullVideoDeviceId;
import com.tridium.nvideo.datatypes.BVideoDeviceId;
import com.tridium.videoDriver.BIVideoNetwork;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoDevice is the base device of the video drivers (recording servers, cameras, displays).
 */
@NiagaraType
@NiagaraProperty(
  name = "videoDeviceId",
  type = "BVideoDeviceId",
  defaultValue = "new BNullVideoDeviceId()"
)
public abstract class BVideoDevice
  extends BNDevice
{
  /**
   * Each new device starts with a BNullVideoDeviceId until a real id is set.
   */
  public static final Property videoDeviceId = newProperty(0, new BNullVideoDeviceId(), null);

  public BVideoDeviceId getVideoDeviceId() { return (BVideoDeviceId)get(videoDeviceId); }

  public void setVideoDeviceId(BVideoDeviceId v) { set(videoDeviceId, v, null); }

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoDevice.class);

  @Override
  public Type getNetworkType() { return BVideoNetwork.TYPE; }

  /** The video network above this device, or null. */
  protected BIVideoNetwork vnetwork()
  {
    // The search matches the BIVideoNetwork interface, not a single class, and passes through
    // folders and exts in between. The nearest matching ancestor wins, and an unparented device
    // gets null.
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BIVideoNetwork) return (BIVideoNetwork)p;
    return null;
  }

  public BIVideoNetwork getVideoNetwork() { return vnetwork(); }
}

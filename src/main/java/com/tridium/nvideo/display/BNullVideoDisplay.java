package com.tridium.nvideo.display;

import com.tridium.nvideo.BVideoNetwork;
import com.tridium.videoDriver.display.VideoDisplayController;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNullVideoDisplay is a video display without a display controller.
 */
@NiagaraType
public class BNullVideoDisplay
  extends BVideoDisplay
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** The type definition for this class. */
  @Generated
  public static final Type TYPE = Sys.loadType(BNullVideoDisplay.class);

//////////////////////////////////////////////////////////////////////////
// Configuration
//////////////////////////////////////////////////////////////////////////

  @Override
  public Type getNetworkType()
  {
    return BVideoNetwork.TYPE;
  }
  
  public boolean isPanTiltEnabled()
  {
    return true;
  }
  
  public void doPing() {}

  @Override
  public VideoDisplayController getVideoDisplayController() {return null;}

}

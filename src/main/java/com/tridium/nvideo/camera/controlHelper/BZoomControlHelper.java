package com.tridium.nvideo.camera.controlHelper;

import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.videoDriver.enums.BVideoZoomEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BZoomControlHelper extends BCameraControlHelper
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BZoomControlHelper.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /**
   * constructor for infrequent creation. slots persistent so this needs to be 0-arg.
   */
  public BZoomControlHelper(){};
  public BZoomControlHelper(BVideoCamera camera)
  {
    super(camera,BVideoZoomEnum.none);
  }

  @Override
  protected void onControlling()
  {
    camera.onZoom((BVideoZoomEnum)controlReference);    
  }

  @Override
  protected void onStopControlling()
  {
    camera.onZoom((BVideoZoomEnum)doneReference);    
  }
  
  @Override
  public BRelTime getResendInterval()
  {
    return camera.getControlTiming().getZoomInterval();
  }

  @Override
  public BRelTime getWatchdogTimeout()
  {
    return camera.getControlTiming().getZoomWatchdogTimeout();
  }
  
}

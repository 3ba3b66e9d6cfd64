package com.tridium.nvideo.camera.controlHelper;

import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.videoDriver.enums.BVideoPanTiltEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BMovementControlHelper
    extends BCameraControlHelper
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BMovementControlHelper.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /**
   * constructor for infrequent creation. slots persistent so this needs to be 0-arg.
   */
  public BMovementControlHelper(){};
  public BMovementControlHelper(BVideoCamera camera)
  {
    super(camera,BVideoPanTiltEnum.none);
  }
  
  @Override
  protected void onControlling()
  {
    camera.onMove((BVideoPanTiltEnum)controlReference);  
  }
  @Override
  protected void onStopControlling()
  {
    camera.onMove((BVideoPanTiltEnum)doneReference);  
  }
  
  @Override
  public BRelTime getResendInterval()
  {
    return camera.getControlTiming().getMoveInterval();
  }

  @Override
  public BRelTime getWatchdogTimeout()
  {
    return camera.getControlTiming().getMoveWatchdogTimeout();
  }
}

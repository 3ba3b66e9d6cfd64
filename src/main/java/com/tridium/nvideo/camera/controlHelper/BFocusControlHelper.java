package com.tridium.nvideo.camera.controlHelper;

import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.videoDriver.enums.BVideoFocusEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BFocusControlHelper extends BCameraControlHelper
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BFocusControlHelper.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  /**
   * constructor for infrequent creation. slots persistent so this needs to be 0-arg.
   */
  public BFocusControlHelper(){};
  public BFocusControlHelper(BVideoCamera camera)
  {
    super(camera,BVideoFocusEnum.none);
  }

  @Override
  protected void onStopControlling()
  {
    camera.onFocusControl((BVideoFocusEnum)doneReference);
  }

  @Override
  protected void onControlling()
  {
    camera.onFocusControl((BVideoFocusEnum)controlReference);
  }

  @Override
  public BRelTime getResendInterval()
  {
    return camera.getControlTiming().getFocusInterval();
  }

  @Override
  public BRelTime getWatchdogTimeout()
  {
    return camera.getControlTiming().getFocusWatchdogTimeout();
  }

}

package com.tridium.nvideo.camera.controlHelper;

import com.tridium.nvideo.camera.BVideoCamera;
import com.tridium.videoDriver.enums.BVideoIrisEnum;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BIrisControlHelper extends BCameraControlHelper
{
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BIrisControlHelper.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/  
  /**
   * constructor for infrequent creation. slots persistent so this needs to be 0-arg.
   */
  public BIrisControlHelper(){};
  public BIrisControlHelper(BVideoCamera camera)
  {
    super(camera,BVideoIrisEnum.none);
  }
  
  @Override
  protected void onStopControlling()
  {
    camera.onIrisControl((BVideoIrisEnum)doneReference);  
  }
  
  @Override
  protected void onControlling()
  {
    camera.onIrisControl((BVideoIrisEnum)controlReference);  
  }  

  @Override
  public BRelTime getResendInterval()
  {
    return camera.getControlTiming().getIrisInterval();
  }

  @Override
  public BRelTime getWatchdogTimeout()
  {
    return camera.getControlTiming().getIrisWatchdogTimeout();
  }
  
}

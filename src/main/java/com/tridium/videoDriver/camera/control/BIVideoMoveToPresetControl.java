package com.tridium.videoDriver.camera.control;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIVideoMoveToPresetControl extends BInterface
{
  //////////////////////////////////////////////////////////////////
  // moveToPreset - Action method
  //////////////////////////////////////////////////////////////////

  public boolean isMoveToPresetEnabled();
  public Action getMoveToPresetAction();
  public void moveToPreset(final BValue ordinal);

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /*+ ------------------------------------------------------------
    BEGIN BIVideoMoveToPresetControl.type.define(TYPE)
   ------------------------------------------------------------ */
  
  @Generated
  Type TYPE = Sys.loadType(BIVideoMoveToPresetControl.class);
  
  /*+ ------------------------------------------------------------
    END BIVideoMoveToPresetControl.type.define(TYPE)
   ------------------------------------------------------------ */
  
}

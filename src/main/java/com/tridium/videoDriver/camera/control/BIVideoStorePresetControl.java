package com.tridium.videoDriver.camera.control;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BInterface;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BIVideoStorePresetControl extends BInterface
{
  //////////////////////////////////////////////////////////////////
  // storePreset - Action method
  //////////////////////////////////////////////////////////////////

  public boolean isStorePresetEnabled();
  public Action getStorePresetAction();
  public void storePreset(final BValue ordinal);

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////
  
  /*+ ------------------------------------------------------------
    BEGIN BIVideoStorePresetControl.type.define(TYPE)
   ------------------------------------------------------------ */
  
  @Generated
  Type TYPE = Sys.loadType(BIVideoStorePresetControl.class);
  
  /*+ ------------------------------------------------------------
    END BIVideoStorePresetControl.type.define(TYPE)
   ------------------------------------------------------------ */
  
}

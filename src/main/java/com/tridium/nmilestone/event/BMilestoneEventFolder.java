package com.tridium.nmilestone.event;

import com.tridium.nvideo.event.BVideoEventFolder;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BMilestoneEventFolder extends BVideoEventFolder
{

//region X_DIV AutoGeneration
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneEventFolder.class);

//endregion X_DIV AutoGeneration


}

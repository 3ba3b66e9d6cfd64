package com.tridium.nmilestone;

import com.tridium.nvideo.BVideoDeviceFolder;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone Device Folder
 *
 */
@NiagaraType
public class BMilestoneDeviceFolder extends BVideoDeviceFolder
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneDeviceFolder.class);

}

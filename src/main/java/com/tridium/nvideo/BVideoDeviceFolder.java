package com.tridium.nvideo;

import com.tridium.ndriver.BNDeviceFolder;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoDeviceFolder is the device folder of the video networks.
 */
@NiagaraType
public class BVideoDeviceFolder
  extends BNDeviceFolder
{
  /**
   * Adds nothing to the base device folder but its own type.
   */
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BVideoDeviceFolder.class);
}

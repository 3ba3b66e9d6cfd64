package com.tridium.nrio.ext;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BLinearCalibrationExt calibrates a remote I/O input point as the on-board
 * I/O's calibration does: its value is scaled, then offset, in the given units.
 */
@NiagaraType
public class BLinearCalibrationExt
  extends com.tridium.ndio.ext.BLinearCalibrationExt
{
  /**
   * Only the type differs from the ndio extension; all behavior is inherited.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLinearCalibrationExt.class);
}

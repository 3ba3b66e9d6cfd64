/*
 * Declares a point folder type for Nrio16 points; it adds nothing to BPointFolder except its own
 * registered type.
 */
package com.tridium.nrio.points;

import javax.baja.driver.point.BPointFolder;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrio16PointFolder is a container for Points.
 *
 */

@NiagaraType
public class BNrio16PointFolder extends BPointFolder
{
  ////////////////////////////////////////////////////////////////  
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  
  /**
   * Registers the folder class so that getType can return it.
   */
  public static final Type TYPE = Sys.loadType(BNrio16PointFolder.class);
}

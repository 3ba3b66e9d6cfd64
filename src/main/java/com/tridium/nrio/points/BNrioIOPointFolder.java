package com.tridium.nrio.points;

import javax.baja.driver.point.BPointFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNrioIOPointFolder is the point folder type for NRIO I/O points.
 */

@NiagaraType
public class BNrioIOPointFolder
  extends BPointFolder
{

/*+ ---------- BEGIN BAJA AUTO GENERATED CODE ---------- +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }

  /**
   * Type
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BNrioIOPointFolder.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/  

}

package com.tridium.aapup;

import javax.baja.driver.BDeviceFolder;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  A holding place for Honeywell PUP devices.
 */
@NiagaraType
public class BPupDeviceFolder
  extends BDeviceFolder
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Generated
  public Type getType() { return TYPE; }

  //////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////
   
  /** This method is generated for type BPupDeviceFolder */
  @Generated
  public static final Type TYPE = Sys.loadType(BPupDeviceFolder.class);

}

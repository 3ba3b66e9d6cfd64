package com.tridium.nrio;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

// this interface is used for exporting the write data routines
// to the point level.
@NiagaraType
public interface BIWritable extends BInterface {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
////////////////////////////////////////////////////////////////
//  Type
////////////////////////////////////////////////////////////////

  @Generated
  public static final Type TYPE = Sys.loadType(BIWritable.class);

////////////////////////////////////////////////////////////////
//  writeData
////////////////////////////////////////////////////////////////

  void writeData( BStatusValue status ) ;

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}

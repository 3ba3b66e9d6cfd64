package com.tridium.queryTable;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.query.BSingleExtent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

@NiagaraType
public class BEmptyExtent
  extends BSingleExtent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; } 
            
  @Generated
  public static final Type TYPE = Sys.loadType(BEmptyExtent.class);

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BEmptyExtent()
  {
  }
  
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /**
   * Constructor
   */
  public BEmptyExtent(BTypeSpec baseExtent)
  {
    setBaseExtent(baseExtent);
  }

////////////////////////////////////////////////////////////////
// Instance Methods
////////////////////////////////////////////////////////////////
  
  /**
   * Empty list always returns empty array
   */
  public String[] list()
  {
    return new String[0];
  }

}

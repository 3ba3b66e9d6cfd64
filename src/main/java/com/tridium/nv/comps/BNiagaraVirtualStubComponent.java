package com.tridium.nv.comps;

import com.tridium.nv.BNiagaraVirtualComponent;
import com.tridium.nv.BSlotInfo;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BNiagaraVirtualStubComponent represents components that will not be
 * added to a virtual network proxy point (they don't have in slots to be
 * linked to.) These components are placed in the virtual nav for
 * completeness of the database.
 *
 *
 */
@NiagaraType (
  agent=@AgentOn ( types={"baja:User", "baja:UserService", 
                          "baja:UserPasswordConfiguration", "baja:CategoryService"} )
)
public class BNiagaraVirtualStubComponent
  extends BNiagaraVirtualComponent {
  
  ////////////////////////////////////////////////////////////
  //Persistence
  ////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  /** Type for this class */
  @Generated
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualStubComponent.class);

  ////////////////////////////////////////////////////////////
  //Validation
  ////////////////////////////////////////////////////////////
  
  /*
   * no virtual slot can be added to a stub component.
   */
  @Override
  public final boolean doCheckVirtualAdd(BSlotInfo info,
                                         BValue value,
                                         BFacets facets,
                                         int flags) {
    return false;
  }
    
}

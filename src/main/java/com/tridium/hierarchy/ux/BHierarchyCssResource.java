package com.tridium.hierarchy.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BCssResource;

/**
 * BHierarchyCssResource is the css resource of the hierarchy module.
 */
@NiagaraType
@NiagaraSingleton
public class BHierarchyCssResource
  extends BCssResource
{
////////////////////////////////////////////////////////////////
//  Construction
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
  private BHierarchyCssResource() {
    super(new BOrd[]{BOrd.make("module://hierarchy/rc/hierarchy.css")});
  }
  
  @Generated
  public static final BHierarchyCssResource INSTANCE = new BHierarchyCssResource();

////////////////////////////////////////////////////////////////
//  Class
////////////////////////////////////////////////////////////////

  /** Type for BHierarchyCssResource */
  @Generated
  public static final Type TYPE = Sys.loadType(BHierarchyCssResource.class);
}

package com.tridium.hierarchy.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webchart.ux.BWebChartJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**                                                          
 * BHierarchyJsBuild is the JavaScript build of the hierarchy module.
 */                                                          
@SuppressWarnings("deprecation")
@NiagaraType
@NiagaraSingleton
public final class BHierarchyJsBuild
  extends BJsBuild
{

  @Override
  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final BHierarchyJsBuild INSTANCE = new BHierarchyJsBuild();
  
  private BHierarchyJsBuild() {
    super("hierarchy",
          BOrd.make("module://hierarchy/rc/hierarchy.built.min.js"),
          new Type[]{BWebChartJsBuild.TYPE,
                     BWebEditorsJsBuild.TYPE,
                     BHierarchyCssResource.TYPE});
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BHierarchyJsBuild.class);
}

package com.tridium.hierarchy.ux;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.JsInfo;

/**
 * BHierarchySpaceTypeExt is the BajaScript type extension for hierarchy:HierarchySpace.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "hierarchy:HierarchySpace"
  )
)
@NiagaraSingleton
public final class BHierarchySpaceTypeExt extends BBajaScriptTypeExt
{
////////////////////////////////////////////////////////////////
//  Constructor
//////////////////////////////////////////////////////////////// 
  
  @Generated
  public static final BHierarchySpaceTypeExt INSTANCE = new BHierarchySpaceTypeExt();
  
  @Generated
  public Type getType() { return TYPE; }
  
  private BHierarchySpaceTypeExt() {}
  
  public JsInfo getTypeExtJs(Context cx) { return jsInfo; }
  
////////////////////////////////////////////////////////////////
//  Attribute
////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BHierarchySpaceTypeExt.class);
  
  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://hierarchy/rc/bs/HierarchySpace.js"), BHierarchyJsBuild.TYPE);
}

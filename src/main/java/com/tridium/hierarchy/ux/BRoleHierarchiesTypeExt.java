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
 * BRoleHierarchiesTypeExt is the BajaScript type extension for hierarchy:RoleHierarchies.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "hierarchy:RoleHierarchies"
  )
)
@NiagaraSingleton
public class BRoleHierarchiesTypeExt extends BBajaScriptTypeExt
{
////////////////////////////////////////////////////////////////
//  Constructor
//////////////////////////////////////////////////////////////// 
  
  @Generated
  public static final BRoleHierarchiesTypeExt INSTANCE = new BRoleHierarchiesTypeExt();
  
  @Generated
  public Type getType() { return TYPE; }
  
  protected BRoleHierarchiesTypeExt() {}
  
  public JsInfo getTypeExtJs(Context cx) { return jsInfo; }
  
////////////////////////////////////////////////////////////////
//  Attribute
////////////////////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BRoleHierarchiesTypeExt.class);
  
  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://hierarchy/rc/bs/RoleHierarchies.js"), BHierarchyJsBuild.TYPE);  
}

package com.tridium.hierarchy.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * BRoleHierarchiesCompactEditor is the compact editor for hierarchy:RoleHierarchies.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "hierarchy:RoleHierarchies"
  )
)
@NiagaraSingleton
@SuppressWarnings("deprecation")
public class BRoleHierarchiesCompactEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorCompact, BIOffline
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
      
  @Generated
  public static final BRoleHierarchiesCompactEditor INSTANCE = new BRoleHierarchiesCompactEditor();

/////////////////////////////////////////////////
// BIJavaScript
/////////////////////////////////////////////////
    
  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; } 

/////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BRoleHierarchiesCompactEditor.class);

/////////////////////////////////////////////////
// Constructor
/////////////////////////////////////////////////
  
  protected BRoleHierarchiesCompactEditor()
  {
    
  };
  
/////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////
  
  private static final JsInfo JS_INFO = JsInfo.make(
                                          BOrd.make("module://hierarchy/rc/fe/RoleHierarchiesCompactEditor.js"), BHierarchyJsBuild.TYPE);
}

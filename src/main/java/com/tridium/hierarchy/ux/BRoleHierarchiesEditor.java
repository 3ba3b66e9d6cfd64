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
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * BRoleHierarchiesEditor is the mini form factor editor for hierarchy:RoleHierarchies.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "hierarchy:RoleHierarchies"
  )
)
@NiagaraSingleton
@SuppressWarnings("deprecation")
public class BRoleHierarchiesEditor
  extends BSingleton
  implements BIJavaScript, BIFormFactorMini, BIOffline
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
      
  @Generated
  public static final BRoleHierarchiesEditor INSTANCE = new BRoleHierarchiesEditor();

/////////////////////////////////////////////////
// BIJavaScript
/////////////////////////////////////////////////
    
  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; } 

/////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BRoleHierarchiesEditor.class);

/////////////////////////////////////////////////
// Constructor
/////////////////////////////////////////////////
  
  protected BRoleHierarchiesEditor()
  {
    
  };
  
/////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////
  
  private static final JsInfo JS_INFO = JsInfo.make(
                                          BOrd.make("module://hierarchy/rc/fe/RoleHierarchiesEditor.js"), BHierarchyJsBuild.TYPE);
}

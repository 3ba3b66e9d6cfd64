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
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;
import javax.baja.webChart.BIChartFactory;

/**
 * BIHierarchyChartFactory is the chart factory for hierarchy:LevelElem.
 */
@NiagaraType(
  agent = @AgentOn(
    types = "hierarchy:LevelElem"
  )
)
@NiagaraSingleton
@SuppressWarnings("deprecation")
public class BIHierarchyChartFactory
  extends BSingleton
  implements BIJavaScript, BIChartFactory
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
      
  @Generated
  public static final BIHierarchyChartFactory INSTANCE = new BIHierarchyChartFactory();

/////////////////////////////////////////////////
// BIJavaScript
/////////////////////////////////////////////////
    
  @Override
  public JsInfo getJsInfo(Context cx) { return JS_INFO; } 

/////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////
  
  @Generated
  public static final Type TYPE = Sys.loadType(BIHierarchyChartFactory.class);

/////////////////////////////////////////////////
// Constructor
/////////////////////////////////////////////////
  
  protected BIHierarchyChartFactory()
  {
    
  }
  
/////////////////////////////////////////////////
// Attributes
/////////////////////////////////////////////////
  
  private static final JsInfo JS_INFO = JsInfo.make(BOrd.make("module://hierarchy/rc/bs/HierarchyChartFactory.js"), BHierarchyJsBuild.TYPE);
}

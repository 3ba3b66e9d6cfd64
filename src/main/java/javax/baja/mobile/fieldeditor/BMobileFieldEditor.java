package javax.baja.mobile.fieldeditor;

import javax.baja.agent.BIAgent;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.mobile.BIMobileWebView;
import javax.baja.web.mobile.BMobileWebProfile;

/**
 * BMobileFieldEditor is the base class for field editor agents
 * that supply their JavaScript and CSS resources to mobile views.
 * 
 **/
@NiagaraType
@Deprecated
public abstract class BMobileFieldEditor extends BSingleton implements BIAgent
{
  @Override
  @Generated
  public Type getType() { return TYPE; }
  
////////////////////////////////////////////////////////////////
// Api
////////////////////////////////////////////////////////////////

 /** 
  * Get the javascript resources for the specified profile, view, and context.
  */
  public abstract BOrd[] getJavaScriptResources(BMobileWebProfile profile, BIMobileWebView view, Context cx);
  
  /** 
   * Get the CSS resources for the specified profile, view, and context.
   */
  public abstract BOrd[] getCssResources(BMobileWebProfile profile, BIMobileWebView view, Context cx);

  
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////

  @Generated
  public static final Type TYPE = Sys.loadType(BMobileFieldEditor.class);
}

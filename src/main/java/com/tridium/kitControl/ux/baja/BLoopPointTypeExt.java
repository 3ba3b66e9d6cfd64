package com.tridium.kitControl.ux.baja;

import com.tridium.kitControl.ux.BKitControlJsBuild;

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
 * Client side javascript object decorator for the LoopPoint.
 */
@NiagaraType(
    agent = @AgentOn(types = { "kitControl:LoopPoint" })
)
@NiagaraSingleton
public final class BLoopPointTypeExt
    extends BBajaScriptTypeExt
{
  private BLoopPointTypeExt()
  {
  }

//region Definitions

  /*-definitions-bgn*/
/*+ ------------------------------------------------------------
    BEGIN DEFINITIONS
    ------------------------------------------------------------ */

  
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BLoopPointTypeExt.class);
  
  @Generated
  public static final BLoopPointTypeExt INSTANCE = new BLoopPointTypeExt();

/*+ ------------------------------------------------------------
    END DEFINITIONS
    ------------------------------------------------------------ */
  /*-definitions-end*/

//endregion Definitions


  /////////////////////////////////////////////////////////////////
  // Bajascript
  /////////////////////////////////////////////////////////////////

  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }

  /**
   * Definition of the build of Javascript code required to load the product.
   */
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://kitControl/rc/baja/LoopPoint.js"), BKitControlJsBuild.TYPE);

}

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

@NiagaraType(
    agent = @AgentOn(types = { "kitControl:LoopAlarmAlgorithm" })
)
@NiagaraSingleton
public final class BLoopAlarmAlgorithmTypeExt
    extends BBajaScriptTypeExt
{
  private BLoopAlarmAlgorithmTypeExt()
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
  public static final Type TYPE = Sys.loadType(BLoopAlarmAlgorithmTypeExt.class);
  
  @Generated
  public static final BLoopAlarmAlgorithmTypeExt INSTANCE = new BLoopAlarmAlgorithmTypeExt();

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
   * Build information for the Loop Alarm Algorithm object.
   */
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://kitControl/rc/baja/LoopAlarmAlgorithm.js"), BKitControlJsBuild.TYPE);

}

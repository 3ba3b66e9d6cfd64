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
 * BajaScript type extension for the ElapsedActiveTimeAlarmAlgorithm.
 */
@NiagaraType(
  agent = @AgentOn(types = { "kitControl:ElapsedActiveTimeAlarmAlgorithm" })
)
@NiagaraSingleton
public final class BElapsedActiveTimeAlarmAlgorithmTypeExt
  extends BBajaScriptTypeExt
{
  private BElapsedActiveTimeAlarmAlgorithmTypeExt()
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
  public static final Type TYPE = Sys.loadType(BElapsedActiveTimeAlarmAlgorithmTypeExt.class);
  
  @Generated
  public static final BElapsedActiveTimeAlarmAlgorithmTypeExt INSTANCE = new BElapsedActiveTimeAlarmAlgorithmTypeExt();

/*+ ------------------------------------------------------------
    END DEFINITIONS
    ------------------------------------------------------------ */
  /*-definitions-end*/

//endregion Definitions
  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }

  private static final JsInfo jsInfo =
    JsInfo.make(BOrd.make("module://kitControl/rc/baja/ElapsedActiveTimeAlarmAlgorithm.js"),
                BKitControlJsBuild.TYPE);
}

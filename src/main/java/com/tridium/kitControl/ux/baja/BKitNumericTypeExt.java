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
 * ClientSide BajaScript definition of a KitNumeric.
 */
@NiagaraType(
  agent = @AgentOn(types = { "kitControl:KitNumeric" })
)
@NiagaraSingleton
public final class BKitNumericTypeExt
  extends BBajaScriptTypeExt
{
  private BKitNumericTypeExt()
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
  public static final Type TYPE = Sys.loadType(BKitNumericTypeExt.class);
  
  @Generated
  public static final BKitNumericTypeExt INSTANCE = new BKitNumericTypeExt();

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
    JsInfo.make(BOrd.make("module://kitControl/rc/baja/KitNumeric.js"),
                BKitControlJsBuild.TYPE);
}

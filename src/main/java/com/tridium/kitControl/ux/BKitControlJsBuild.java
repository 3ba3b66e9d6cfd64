package com.tridium.kitControl.ux;

import com.tridium.alarm.ux.BAlarmJsBuild;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;
import javax.baja.webeditors.ux.BWebEditorsJsBuild;

/**
 * The JsBuild definition for the kitControl user experience code
 */
@NiagaraType
@NiagaraSingleton
public final class BKitControlJsBuild
   extends BJsBuild
{
  private BKitControlJsBuild()
  {
    super("kitControl",
        BOrd.make("module://kitControl/rc/kitControl.built.min.js"),
        new Type[] { BAlarmJsBuild.TYPE, BWebEditorsJsBuild.TYPE });
  }

//region Definitions

  /*-definitions-bgn*/
/*+ ------------------------------------------------------------
    BEGIN DEFINITIONS
    ------------------------------------------------------------ */

  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BKitControlJsBuild.class);
  
  /**
   * JS build for the kitControl code.
   * Loads: rc/kitControl.built.min.js
   */
  @Generated
  public static final BKitControlJsBuild INSTANCE = new BKitControlJsBuild();

/*+ ------------------------------------------------------------
    END DEFINITIONS
    ------------------------------------------------------------ */
  /*-definitions-end*/

//endregion Definitions
}

package com.tridium.kitIo.ux.baja;

import com.tridium.kitIo.ux.fe.BKitIoJsBuild;

import javax.baja.bajascript.BBajaScriptTypeExt;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.JsInfo;

/**
 * The type extension is the main box to manage the conversion rules
 *
 */

@NiagaraType (
  agent = @AgentOn( types = "kitIo:TabularConversion" )
)
@NiagaraSingleton
public final class BTabularConversionTypeExt 
  extends BBajaScriptTypeExt
  implements BIOffline
{
  ////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  @Generated
  public static final BTabularConversionTypeExt INSTANCE = new BTabularConversionTypeExt();

  @Generated
  @Override
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BTabularConversionTypeExt.class);

  private BTabularConversionTypeExt() 
  {
    super();
  }

//region TypeExtension
  /**
   * {@inheritDoc}
   */
  @Override
  public JsInfo getTypeExtJs(Context cx)
  {
    return jsInfo;
  }

  ////////////////////////////////////////////////////////////////
  // Attributes
  ////////////////////////////////////////////////////////////////
  
  /**
   * JS file for the TabularConversion type extension
   */
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://kitIo/rc/baja/TabularConversion.js"), 
      BKitIoJsBuild.TYPE);
//endregion TypeExtension
}

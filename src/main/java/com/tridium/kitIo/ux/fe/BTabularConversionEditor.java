package com.tridium.kitIo.ux.fe;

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
import javax.baja.web.BIFormFactorMini;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * The TabularConversion Editor provides the JavaScript editor for kitIo:TabularConversion values
 */
@NiagaraType(
  agent = @AgentOn(types = "kitIo:TabularConversion")
)
@NiagaraSingleton
public final class BTabularConversionEditor 
  extends BSingleton
  implements BIJavaScript, BIFormFactorCompact, BIFormFactorMini, BIOffline 
{
  @Generated
  public static final BTabularConversionEditor INSTANCE = new BTabularConversionEditor();

  @Generated
  @Override
  public Type getType()
  {
    return TYPE;
  }

  @Generated
  public static final Type TYPE = Sys.loadType(BTabularConversionEditor.class);

  private BTabularConversionEditor() {}

  @Override
  public JsInfo getJsInfo(Context cx)
  {
    return jsInfo;
  }
  
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://kitIo/rc/fe/TabularConversionEditor.js"),
                                                   BKitIoJsBuild.TYPE);
}

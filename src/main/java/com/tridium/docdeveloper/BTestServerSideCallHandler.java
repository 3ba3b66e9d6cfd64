package com.tridium.docdeveloper;

import javax.baja.box.BIServerSideCallHandler;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BSingleton;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTestServerSideCallHandler provides a ServerSide Call Handler. This
 * allows client side scripts to execute code on the server side.
 *
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "docDeveloper:BajaScriptTestComp"},
    requiredPermissions = "r"
  )
)
@NiagaraSingleton
public final class BTestServerSideCallHandler
  extends BSingleton
  implements BIServerSideCallHandler
{
  @Generated
  public static final BTestServerSideCallHandler INSTANCE =
    new BTestServerSideCallHandler();

////////////////////////////////////////////////////////////////
// BIServerSideCallHandler implementation
////////////////////////////////////////////////////////////////

  /**
   * Provide server side handler for the hello method.
   * This code executes on the server.
   */
  public BValue hello(BComponent comp, BValue value, Context cx) throws Exception
  {
    return BString.make("Hi " + value + "! BajaScript rocks!!!");
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  private BTestServerSideCallHandler(){}
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BTestServerSideCallHandler.class);
}

package com.tridium.ace.point;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraAction(
  name = "invoke",
  parameterType = "BBoolean",
  defaultValue = "BBoolean.DEFAULT"
)
public class BBooleanActionPoint
  extends BActionPoint
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // invoke
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code invoke} action.
   * @see com.tridium.ace.point.BBooleanActionPoint#invoke(BBoolean parameter)
   */
  @Generated
  public static final Action invoke = newAction(0, BBoolean.DEFAULT, null);
  
  /**
   * Invoke operation for the {@code invoke} action.
   * @see com.tridium.ace.point.BBooleanActionPoint#invoke
   */
  @Generated
  public void invoke(BBoolean parameter) { invoke(invoke, parameter, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BBooleanActionPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void doInvoke(BBoolean param) throws Exception
  {
    getAceProxyExt().invokeProxyAction(new BStatusBoolean(param.getBoolean()));
  }
}

package com.tridium.ace.point;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraAction(
  name = "invoke",
  parameterType = "BDouble",
  defaultValue = "BDouble.DEFAULT"
)
public class BNumericActionPoint
  extends BActionPoint
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // invoke
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code invoke} action.
   * @see com.tridium.ace.point.BNumericActionPoint#invoke(BDouble parameter)
   */
  @Generated
  public static final Action invoke = newAction(0, BDouble.DEFAULT, null);
  
  /**
   * Invoke operation for the {@code invoke} action.
   * @see com.tridium.ace.point.BNumericActionPoint#invoke
   */
  @Generated
  public void invoke(BDouble parameter) { invoke(invoke, parameter, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BNumericActionPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void doInvoke(BDouble param) throws Exception
  {
    getAceProxyExt().invokeProxyAction(new BStatusNumeric(param.getNumeric()));
  }

}

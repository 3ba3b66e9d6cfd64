package com.tridium.ace.point;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraAction(
  name = "invoke"
)
public class BVoidActionPoint
  extends BActionPoint
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // invoke
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code invoke} action.
   * @see com.tridium.ace.point.BVoidActionPoint#invoke()
   */
  @Generated
  public static final Action invoke = newAction(0, null);
  
  /**
   * Invoke operation for the {@code invoke} action.
   * @see com.tridium.ace.point.BVoidActionPoint#invoke
   */
  @Generated
  public void invoke() { invoke(invoke, null, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  @SuppressWarnings("hiding")
  public static final Type TYPE = Sys.loadType(BVoidActionPoint.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void doInvoke() throws Exception
  {
    getAceProxyExt().invokeProxyAction();
  }
}

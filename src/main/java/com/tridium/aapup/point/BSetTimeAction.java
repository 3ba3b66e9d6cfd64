package com.tridium.aapup.point;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BTime;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSetTimeAction sets a time of day attribute (types 0xE6, 0xE7) of the point's channel.
 * It is added to a PUP proxy point as a dynamic child; invoking its execute
 * action hands the argument to the point's BPupProxyExt.
 */
@NiagaraType
@NiagaraAction(name = "execute", parameterType = "BValue", defaultValue = "BTime.make(0, 0, 0, 0)")
public class BSetTimeAction
  extends BComponent
{

  public static final Action execute = newAction(0, BTime.make(0, 0, 0, 0), null);
  public void execute(BValue arg) { invoke(execute, arg, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSetTimeAction.class);

  public void doExecute(BValue arg, Context cx)
  {
    // The action must sit directly under the point. Under anything else it returns without doing
    // anything.
    BComponent point = getParentComponent();
    if (!(point instanceof BControlPoint)) return;
    // Only a PUP proxy extension takes the time. With any other proxy extension the call does
    // nothing and reports nothing.
    if (!(((BControlPoint)point).getProxyExt() instanceof BPupProxyExt)) return;
    BPupProxyExt ext = (BPupProxyExt)((BControlPoint)point).getProxyExt();
    ext.setTimeAttribute(arg, cx);
  }
}

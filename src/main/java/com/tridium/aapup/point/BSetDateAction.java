package com.tridium.aapup.point;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSetDateAction sets a date attribute (types 0xE3, 0xE4) of the point's channel.
 * It is added to a PUP proxy point as a dynamic child; invoking its execute
 * action hands the argument to the point's BPupProxyExt.
 */
@NiagaraType
@NiagaraAction(name = "execute", parameterType = "BValue", defaultValue = "BAbsTime.now()")
public class BSetDateAction
  extends BComponent
{

  /**
   * The default date is fixed once, when the class loads. It is not the time of each invocation.
   */
  public static final Action execute = newAction(0, BAbsTime.now(), null);
  public void execute(BValue arg) { invoke(execute, arg, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSetDateAction.class);

  /**
   * Does nothing unless the parent is a control point with a PUP proxy extension. The argument is
   * passed on unchecked.
   */
  public void doExecute(BValue arg, Context cx)
  {
    BComponent point = getParentComponent();
    if (!(point instanceof BControlPoint)) return;
    if (!(((BControlPoint)point).getProxyExt() instanceof BPupProxyExt)) return;
    BPupProxyExt ext = (BPupProxyExt)((BControlPoint)point).getProxyExt();
    ext.setDateAttribute(arg, cx);
  }
}

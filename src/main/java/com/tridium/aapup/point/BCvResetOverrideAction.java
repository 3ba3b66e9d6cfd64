package com.tridium.aapup.point;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCvResetOverrideAction cancels the override of a read-only CV point (puts the channel back to auto).
 * It is added to a PUP proxy point as a dynamic child; invoking its execute
 * action hands the argument to the point's BPupProxyExt.
 */
@NiagaraType
@NiagaraAction(name = "execute")
public class BCvResetOverrideAction
  extends BComponent
{

  /**
   * The action takes no default argument, so arg may be null when it is invoked.
   */
  public static final Action execute = newAction(0, null);
  public void execute(BValue arg) { invoke(execute, arg, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCvResetOverrideAction.class);

  /**
   * Does nothing unless the parent is a control point with a PUP proxy extension.
   */
  public void doExecute(BValue arg, Context cx)
  {
    BComponent point = getParentComponent();
    if (!(point instanceof BControlPoint)) return;
    if (!(((BControlPoint)point).getProxyExt() instanceof BPupProxyExt)) return;
    BPupProxyExt ext = (BPupProxyExt)((BControlPoint)point).getProxyExt();
    ext.resetCvOverride(arg, cx);
  }
}

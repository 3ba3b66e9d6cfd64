package com.tridium.aapup.point;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.util.BTypeSpec;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCvOverrideAction overrides the value of a read-only CV point whose channel must first be made writable.
 * It is added to a PUP proxy point as a dynamic child; invoking its execute
 * action hands the argument to the point's BPupProxyExt.
 */
@NiagaraType
@NiagaraAction(name = "execute", parameterType = "BValue", defaultValue = "BDouble.make(0)")
public class BCvOverrideAction
  extends BComponent
{
  /** The type of the override value: the point's value type. */
  public static final Property parameterTypeSpec = newProperty(Flags.HIDDEN, BTypeSpec.make("baja:Double"), null);
  /**
   * The hidden spec tells the action's editor what kind of value to ask for. It defaults to a
   * double.
   */
  public BTypeSpec getParameterTypeSpec() { return (BTypeSpec)get(parameterTypeSpec); }
  public void setParameterTypeSpec(BTypeSpec v) { set(parameterTypeSpec, v, null); }

  /**
   * The default argument is 0.0, a double, to match the default spec.
   */
  public static final Action execute = newAction(0, BDouble.make(0), null);
  public void execute(BValue arg) { invoke(execute, arg, null); }

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCvOverrideAction.class);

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
    ext.setCvOverride(arg, cx);
  }
}

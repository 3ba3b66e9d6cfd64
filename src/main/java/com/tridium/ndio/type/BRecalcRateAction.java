package com.tridium.ndio.type;

import com.tridium.ndio.point.BNdioCounterInputProxyExt;

import javax.baja.control.BControlPoint;
import javax.baja.control.ext.BAbstractProxyExt;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BRecalcRateAction provides a user-invocable action to force a proxy 
 * point to immediately recalculate the count rate 
 */
@NiagaraType
public class BRecalcRateAction
  extends BAction
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


  @Generated
  public Type getType() { return TYPE; }

  @Generated
  public static final Type TYPE = Sys.loadType(BRecalcRateAction.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


// Constructors
  /**
   * Default constructor.
   */
  public BRecalcRateAction()
  {
  }

  @Override
  public Type getParameterType()
  {
    return null;
  }

  @Override
  public BValue getParameterDefault()
  {
    return null;
  }
  
  @Override
  public BValue invoke(BComponent target, BValue arg)
  {
    doRecalculateRate(target, arg);
    return null;
  }


  public void doRecalculateRate(BComponent target, BValue arg)
  {
    if (!(target instanceof BControlPoint))
      throw new IllegalArgumentException("BRecalcRateAction " +
        "cannot be invoked on " + target.getType());

    BControlPoint point = (BControlPoint)target;
    BAbstractProxyExt ext = point.getProxyExt();
  
    if (!(ext instanceof BNdioCounterInputProxyExt))
      throw new IllegalArgumentException("BRecalcRateAction " +
        "cannot be invoked on " + ext.getType());

    BNdioCounterInputProxyExt counterInput = (BNdioCounterInputProxyExt)ext;
    counterInput.recalculateRate();
    return;
  }

  @Override
  public Type getReturnType()
  {
    return null;
  }

}

/*
 * Pairs a transformer with the OrdTarget it should be applied to, exposed as a
 * BITransformOperation, the type that destination types run through doTransform. Both fields are
 * set once in the constructor and returned exactly as given, and no null checks are made on
 * either.
 */
package com.tridium.export.impl.provider;

import javax.baja.export.BITransformOperation;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.transform.BITransformer;

@NiagaraType
public class BOrdTargetTransformOperation
  extends BObject
  implements BITransformOperation<OrdTarget, Context>
{

  /**
   * The wildcards accept any transformer whose input and context types are OrdTarget and Context
   * or their supertypes.
   */
  public BOrdTargetTransformOperation(BITransformer<? super OrdTarget, ? super Context> transformer, OrdTarget target)
  {
    this.transformer = transformer;
    this.target = target;
  }

///////////////////////////////////////////////////////////////////
// BITransformOperation
///////////////////////////////////////////////////////////////////

  @Override
  public BITransformer<? super OrdTarget, ? super Context> getTransformer()
  {
    return transformer;
  }

  @Override
  public OrdTarget getTransformedObject()
  {
    return target;
  }

  public Type getType()
  {
    return TYPE;
  }

  /* Generated */
  public static final Type TYPE = Sys.loadType(BOrdTargetTransformOperation.class);

  private final BITransformer<? super OrdTarget, ? super Context> transformer;
  private final OrdTarget target;
}

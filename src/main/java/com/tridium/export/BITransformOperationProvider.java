/*
 * Declares a Niagara interface type for objects that supply the transform operations that apply to
 * a given object and context.
 */
package com.tridium.export;

import java.util.List;

import javax.baja.export.BITransformOperation;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BITransformOperationProvider<T, C extends Context>
  extends BInterface
{
  /**
   * The wildcard bounds let a returned operation accept T and C or any of their supertypes.
   */
  List<BITransformOperation<? super T, ? super C>> getTransformOperations(T object, C context);
  Type TYPE = Sys.loadType(BITransformOperationProvider.class);
}

/*
 * Frozen enum of three iris commands, none, irisOpen and irisClose, at ordinals 0 to 2; make maps
 * an ordinal or a tag back to the shared instance.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoIrisEnum: Lens iris command; none stops the iris.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("none"), @Range("irisOpen"), @Range("irisClose")},
  defaultValue = "none"
)
public final class BVideoIrisEnum extends BFrozenEnum
{
  // Ordinals follow the range list, with none at 0 as the default.
  public static final int NONE = 0;
  public static final int IRIS_OPEN = 1;
  public static final int IRIS_CLOSE = 2;

  public static final BVideoIrisEnum none = new BVideoIrisEnum(NONE);
  public static final BVideoIrisEnum irisOpen = new BVideoIrisEnum(IRIS_OPEN);
  public static final BVideoIrisEnum irisClose = new BVideoIrisEnum(IRIS_CLOSE);

  public static BVideoIrisEnum make(int ordinal)
  {
    // make(2) returns irisClose.
    return (BVideoIrisEnum)none.getRange().get(ordinal, false);
  }

  public static BVideoIrisEnum make(String tag)
  {
    // make("irisOpen") returns the instance at ordinal 1.
    return (BVideoIrisEnum)none.getRange().get(tag);
  }

  private BVideoIrisEnum(int ordinal)
  {
    super(ordinal);
  }

  // none, placed after the instances so it is not null during class initialization.
  public static final BVideoIrisEnum DEFAULT = none;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoIrisEnum.class);
}

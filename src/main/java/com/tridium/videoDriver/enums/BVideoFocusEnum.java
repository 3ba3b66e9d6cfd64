/*
 * Frozen enum of three lens focus commands, none, focusNear and focusFar, at ordinals 0 to 2; make
 * maps an ordinal or a tag back to the shared instance.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoFocusEnum: Lens focus command; none stops focusing.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("none"), @Range("focusNear"), @Range("focusFar")},
  defaultValue = "none"
)
public final class BVideoFocusEnum extends BFrozenEnum
{
  // The ordinals must match the range list order, so none stays at 0 as the default.
  public static final int NONE = 0;
  public static final int FOCUS_NEAR = 1;
  public static final int FOCUS_FAR = 2;

  public static final BVideoFocusEnum none = new BVideoFocusEnum(NONE);
  public static final BVideoFocusEnum focusNear = new BVideoFocusEnum(FOCUS_NEAR);
  public static final BVideoFocusEnum focusFar = new BVideoFocusEnum(FOCUS_FAR);

  public static BVideoFocusEnum make(int ordinal)
  {
    // make(2) returns focusFar.
    return (BVideoFocusEnum)none.getRange().get(ordinal, false);
  }

  public static BVideoFocusEnum make(String tag)
  {
    // make("focusNear") returns the instance at ordinal 1.
    return (BVideoFocusEnum)none.getRange().get(tag);
  }

  private BVideoFocusEnum(int ordinal)
  {
    super(ordinal);
  }

  // none, assigned after the instances so it is set by the time the class is used.
  public static final BVideoFocusEnum DEFAULT = none;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoFocusEnum.class);
}

/*
 * Frozen enum with two fixed values, standard_def at ordinal 0 and high_def at ordinal 1; make
 * maps an ordinal or a tag back to one of the two shared instances.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoAspectRatioEnum: Preferred aspect ratio of a video stream.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("standard_def"), @Range("high_def")},
  defaultValue = "standard_def"
)
public final class BVideoAspectRatioEnum extends BFrozenEnum
{
  // These ordinals must keep the order of the tags in the annotation's range list.
  public static final int STANDARD_DEF = 0;
  public static final int HIGH_DEF = 1;

  public static final BVideoAspectRatioEnum standard_def = new BVideoAspectRatioEnum(STANDARD_DEF);
  public static final BVideoAspectRatioEnum high_def = new BVideoAspectRatioEnum(HIGH_DEF);

  // make(1) goes through standard_def's range and returns high_def; any instance could serve as
  // the entry point, since they share one range.
  public static BVideoAspectRatioEnum make(int ordinal)
  {
    return (BVideoAspectRatioEnum)standard_def.getRange().get(ordinal, false);
  }

  public static BVideoAspectRatioEnum make(String tag)
  {
    return (BVideoAspectRatioEnum)standard_def.getRange().get(tag);
  }

  private BVideoAspectRatioEnum(int ordinal)
  {
    super(ordinal);
  }

  // standard_def, matching the annotation's defaultValue; declared after the instances so it is
  // not null.
  public static final BVideoAspectRatioEnum DEFAULT = standard_def;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoAspectRatioEnum.class);
}

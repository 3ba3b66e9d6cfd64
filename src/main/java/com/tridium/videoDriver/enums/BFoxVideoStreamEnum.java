/*
 * Frozen enum with three fixed values: the int constants give the ordinals, the static instances
 * are the only ones this class builds, and the two make methods turn an ordinal or a tag back into
 * one of those instances through the type's range.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BFoxVideoStreamEnum: Whether video is streamed over the station connection: inherit from the parent, no or yes.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("inherit"), @Range("no"), @Range("yes")},
  defaultValue = "inherit"
)
public final class BFoxVideoStreamEnum extends BFrozenEnum
{
  // Each ordinal must match the position of its tag in the @NiagaraEnum range list: inherit 0, no
  // 1, yes 2.
  public static final int INHERIT = 0;
  public static final int NO = 1;
  public static final int YES = 2;

  public static final BFoxVideoStreamEnum inherit = new BFoxVideoStreamEnum(INHERIT);
  public static final BFoxVideoStreamEnum no = new BFoxVideoStreamEnum(NO);
  public static final BFoxVideoStreamEnum yes = new BFoxVideoStreamEnum(YES);

  // Looks the ordinal up in the range shared by the type, so make(2) returns yes.
  public static BFoxVideoStreamEnum make(int ordinal)
  {
    return (BFoxVideoStreamEnum)inherit.getRange().get(ordinal, false);
  }

  public static BFoxVideoStreamEnum make(String tag)
  {
    return (BFoxVideoStreamEnum)inherit.getRange().get(tag);
  }

  private BFoxVideoStreamEnum(int ordinal)
  {
    super(ordinal);
  }

  // Set after the instances it points to; if it were declared above them, it would hold null while
  // the class initializes.
  public static final BFoxVideoStreamEnum DEFAULT = inherit;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BFoxVideoStreamEnum.class);
}

/*
 * Frozen enum of five pane layouts at ordinals 0 to 4, with oneVideoPlayer as the default; it is
 * the value type behind the display struct's layout property, and make turns an ordinal or a tag
 * back into one of the five shared instances.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoMultistreamLayoutTypesEnum: Layouts of a multi-camera pane, in the order of the layout icons.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("oneVideoPlayer"), @Range("pictureInPictureLowerLeft"), @Range("twoSmallOneLarge"), @Range("grid2x2"), @Range("grid3x3")},
  defaultValue = "oneVideoPlayer"
)
public final class BVideoMultistreamLayoutTypesEnum extends BFrozenEnum
{
  // Ordinals follow the tag order of the range list: oneVideoPlayer 0, pictureInPictureLowerLeft
  // 1, twoSmallOneLarge 2, grid2x2 3, grid3x3 4. A new layout takes ordinal 5 and the sixth place
  // in the list, so stored ordinals keep their meaning.
  public static final int ONE_VIDEO_PLAYER = 0;
  public static final int PICTURE_IN_PICTURE_LOWER_LEFT = 1;
  public static final int TWO_SMALL_ONE_LARGE = 2;
  public static final int GRID2X2 = 3;
  public static final int GRID3X3 = 4;

  public static final BVideoMultistreamLayoutTypesEnum oneVideoPlayer = new BVideoMultistreamLayoutTypesEnum(ONE_VIDEO_PLAYER);
  public static final BVideoMultistreamLayoutTypesEnum pictureInPictureLowerLeft = new BVideoMultistreamLayoutTypesEnum(PICTURE_IN_PICTURE_LOWER_LEFT);
  public static final BVideoMultistreamLayoutTypesEnum twoSmallOneLarge = new BVideoMultistreamLayoutTypesEnum(TWO_SMALL_ONE_LARGE);
  public static final BVideoMultistreamLayoutTypesEnum grid2x2 = new BVideoMultistreamLayoutTypesEnum(GRID2X2);
  public static final BVideoMultistreamLayoutTypesEnum grid3x3 = new BVideoMultistreamLayoutTypesEnum(GRID3X3);

  public static BVideoMultistreamLayoutTypesEnum make(int ordinal)
  {
    // make(3) returns grid2x2, and make(0) returns oneVideoPlayer.
    return (BVideoMultistreamLayoutTypesEnum)oneVideoPlayer.getRange().get(ordinal, false);
  }

  public static BVideoMultistreamLayoutTypesEnum make(String tag)
  {
    // make("grid3x3") returns the instance at ordinal 4.
    return (BVideoMultistreamLayoutTypesEnum)oneVideoPlayer.getRange().get(tag);
  }

  private BVideoMultistreamLayoutTypesEnum(int ordinal)
  {
    super(ordinal);
  }

  // oneVideoPlayer; this is the default the display struct's layout property starts from.
  public static final BVideoMultistreamLayoutTypesEnum DEFAULT = oneVideoPlayer;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoMultistreamLayoutTypesEnum.class);
}

/*
 * Frozen enum of seven zoom commands: none at 0, then zoom in at 1 to 3 and zoom out at 4 to 6,
 * each group ordered slow, medium, fast. make maps an ordinal or a tag back to the shared
 * instance.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoZoomEnum: Zoom command; none stops zooming.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("none"), @Range("zoomInSlow"), @Range("zoomInMedium"), @Range("zoomInFast"), @Range("zoomOutSlow"), @Range("zoomOutMedium"), @Range("zoomOutFast")},
  defaultValue = "none"
)
public final class BVideoZoomEnum extends BFrozenEnum
{
  // Ordinals follow the range list. For n from 1 to 6, (n - 1) / 3 gives the direction, 0 in and 1
  // out, and (n - 1) % 3 gives the speed; for example, 5 gives out at medium, which is
  // ZOOM_OUT_MEDIUM.
  public static final int NONE = 0;
  public static final int ZOOM_IN_SLOW = 1;
  public static final int ZOOM_IN_MEDIUM = 2;
  public static final int ZOOM_IN_FAST = 3;
  public static final int ZOOM_OUT_SLOW = 4;
  public static final int ZOOM_OUT_MEDIUM = 5;
  public static final int ZOOM_OUT_FAST = 6;

  public static final BVideoZoomEnum none = new BVideoZoomEnum(NONE);
  public static final BVideoZoomEnum zoomInSlow = new BVideoZoomEnum(ZOOM_IN_SLOW);
  public static final BVideoZoomEnum zoomInMedium = new BVideoZoomEnum(ZOOM_IN_MEDIUM);
  public static final BVideoZoomEnum zoomInFast = new BVideoZoomEnum(ZOOM_IN_FAST);
  public static final BVideoZoomEnum zoomOutSlow = new BVideoZoomEnum(ZOOM_OUT_SLOW);
  public static final BVideoZoomEnum zoomOutMedium = new BVideoZoomEnum(ZOOM_OUT_MEDIUM);
  public static final BVideoZoomEnum zoomOutFast = new BVideoZoomEnum(ZOOM_OUT_FAST);

  public static BVideoZoomEnum make(int ordinal)
  {
    // make(3) returns zoomInFast.
    return (BVideoZoomEnum)none.getRange().get(ordinal, false);
  }

  public static BVideoZoomEnum make(String tag)
  {
    // make("zoomOutSlow") returns the instance at ordinal 4.
    return (BVideoZoomEnum)none.getRange().get(tag);
  }

  private BVideoZoomEnum(int ordinal)
  {
    super(ordinal);
  }

  // none stops zooming and is the default; it is declared after the instances so it is not null.
  public static final BVideoZoomEnum DEFAULT = none;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoZoomEnum.class);
}

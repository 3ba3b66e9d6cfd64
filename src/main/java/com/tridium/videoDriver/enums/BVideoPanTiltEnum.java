/*
 * Frozen enum of 25 pan/tilt commands: ordinal 0 is none, and each direction after it takes three
 * consecutive ordinals in the order slow, medium, fast. make maps an ordinal or a tag back to one
 * of the shared instances.
 */
package com.tridium.videoDriver.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BVideoPanTiltEnum: Pan/tilt command; none stops the movement.
 */
@NiagaraType
@NiagaraEnum(
  range = {@Range("none"), @Range("panLeftSlow"), @Range("panLeftMedium"), @Range("panLeftFast"), @Range("panRightSlow"), @Range("panRightMedium"), @Range("panRightFast"), @Range("tiltUpSlow"), @Range("tiltUpMedium"), @Range("tiltUpFast"), @Range("tiltDownSlow"), @Range("tiltDownMedium"), @Range("tiltDownFast"), @Range("panLeftTiltUpSlow"), @Range("panLeftTiltUpMedium"), @Range("panLeftTiltUpFast"), @Range("panLeftTiltDownSlow"), @Range("panLeftTiltDownMedium"), @Range("panLeftTiltDownFast"), @Range("panRightTiltUpSlow"), @Range("panRightTiltUpMedium"), @Range("panRightTiltUpFast"), @Range("panRightTiltDownSlow"), @Range("panRightTiltDownMedium"), @Range("panRightTiltDownFast")},
  defaultValue = "none"
)
public final class BVideoPanTiltEnum extends BFrozenEnum
{
  // Ordinal 0 is the stop command and the default.
  public static final int NONE = 0;
  // Pan left 1 to 3, pan right 4 to 6, tilt up 7 to 9, tilt down 10 to 12. For ordinal n from 1 to
  // 24, (n - 1) / 3 gives the direction group and (n - 1) % 3 gives the speed, 0 slow, 1 medium, 2
  // fast. For example, 11 gives group 3 (tilt down) and speed 1 (medium), which is
  // TILT_DOWN_MEDIUM.
  public static final int PAN_LEFT_SLOW = 1;
  public static final int PAN_LEFT_MEDIUM = 2;
  public static final int PAN_LEFT_FAST = 3;
  public static final int PAN_RIGHT_SLOW = 4;
  public static final int PAN_RIGHT_MEDIUM = 5;
  public static final int PAN_RIGHT_FAST = 6;
  public static final int TILT_UP_SLOW = 7;
  public static final int TILT_UP_MEDIUM = 8;
  public static final int TILT_UP_FAST = 9;
  public static final int TILT_DOWN_SLOW = 10;
  public static final int TILT_DOWN_MEDIUM = 11;
  public static final int TILT_DOWN_FAST = 12;
  // The diagonal moves follow the same pattern: pan left with tilt up 13 to 15, pan left with tilt
  // down 16 to 18, pan right with tilt up 19 to 21, pan right with tilt down 22 to 24. For
  // example, 17 gives group 5 and speed 1, which is PAN_LEFT_TILT_DOWN_MEDIUM.
  public static final int PAN_LEFT_TILT_UP_SLOW = 13;
  public static final int PAN_LEFT_TILT_UP_MEDIUM = 14;
  public static final int PAN_LEFT_TILT_UP_FAST = 15;
  public static final int PAN_LEFT_TILT_DOWN_SLOW = 16;
  public static final int PAN_LEFT_TILT_DOWN_MEDIUM = 17;
  public static final int PAN_LEFT_TILT_DOWN_FAST = 18;
  public static final int PAN_RIGHT_TILT_UP_SLOW = 19;
  public static final int PAN_RIGHT_TILT_UP_MEDIUM = 20;
  public static final int PAN_RIGHT_TILT_UP_FAST = 21;
  public static final int PAN_RIGHT_TILT_DOWN_SLOW = 22;
  public static final int PAN_RIGHT_TILT_DOWN_MEDIUM = 23;
  public static final int PAN_RIGHT_TILT_DOWN_FAST = 24;

  // One instance for each ordinal above; the private constructor keeps these 25 the only ones this
  // class builds.
  public static final BVideoPanTiltEnum none = new BVideoPanTiltEnum(NONE);
  public static final BVideoPanTiltEnum panLeftSlow = new BVideoPanTiltEnum(PAN_LEFT_SLOW);
  public static final BVideoPanTiltEnum panLeftMedium = new BVideoPanTiltEnum(PAN_LEFT_MEDIUM);
  public static final BVideoPanTiltEnum panLeftFast = new BVideoPanTiltEnum(PAN_LEFT_FAST);
  public static final BVideoPanTiltEnum panRightSlow = new BVideoPanTiltEnum(PAN_RIGHT_SLOW);
  public static final BVideoPanTiltEnum panRightMedium = new BVideoPanTiltEnum(PAN_RIGHT_MEDIUM);
  public static final BVideoPanTiltEnum panRightFast = new BVideoPanTiltEnum(PAN_RIGHT_FAST);
  public static final BVideoPanTiltEnum tiltUpSlow = new BVideoPanTiltEnum(TILT_UP_SLOW);
  public static final BVideoPanTiltEnum tiltUpMedium = new BVideoPanTiltEnum(TILT_UP_MEDIUM);
  public static final BVideoPanTiltEnum tiltUpFast = new BVideoPanTiltEnum(TILT_UP_FAST);
  public static final BVideoPanTiltEnum tiltDownSlow = new BVideoPanTiltEnum(TILT_DOWN_SLOW);
  public static final BVideoPanTiltEnum tiltDownMedium = new BVideoPanTiltEnum(TILT_DOWN_MEDIUM);
  public static final BVideoPanTiltEnum tiltDownFast = new BVideoPanTiltEnum(TILT_DOWN_FAST);
  public static final BVideoPanTiltEnum panLeftTiltUpSlow = new BVideoPanTiltEnum(PAN_LEFT_TILT_UP_SLOW);
  public static final BVideoPanTiltEnum panLeftTiltUpMedium = new BVideoPanTiltEnum(PAN_LEFT_TILT_UP_MEDIUM);
  public static final BVideoPanTiltEnum panLeftTiltUpFast = new BVideoPanTiltEnum(PAN_LEFT_TILT_UP_FAST);
  public static final BVideoPanTiltEnum panLeftTiltDownSlow = new BVideoPanTiltEnum(PAN_LEFT_TILT_DOWN_SLOW);
  public static final BVideoPanTiltEnum panLeftTiltDownMedium = new BVideoPanTiltEnum(PAN_LEFT_TILT_DOWN_MEDIUM);
  public static final BVideoPanTiltEnum panLeftTiltDownFast = new BVideoPanTiltEnum(PAN_LEFT_TILT_DOWN_FAST);
  public static final BVideoPanTiltEnum panRightTiltUpSlow = new BVideoPanTiltEnum(PAN_RIGHT_TILT_UP_SLOW);
  public static final BVideoPanTiltEnum panRightTiltUpMedium = new BVideoPanTiltEnum(PAN_RIGHT_TILT_UP_MEDIUM);
  public static final BVideoPanTiltEnum panRightTiltUpFast = new BVideoPanTiltEnum(PAN_RIGHT_TILT_UP_FAST);
  public static final BVideoPanTiltEnum panRightTiltDownSlow = new BVideoPanTiltEnum(PAN_RIGHT_TILT_DOWN_SLOW);
  public static final BVideoPanTiltEnum panRightTiltDownMedium = new BVideoPanTiltEnum(PAN_RIGHT_TILT_DOWN_MEDIUM);
  public static final BVideoPanTiltEnum panRightTiltDownFast = new BVideoPanTiltEnum(PAN_RIGHT_TILT_DOWN_FAST);

  public static BVideoPanTiltEnum make(int ordinal)
  {
    // make(24) returns panRightTiltDownFast, and make(0) returns none.
    return (BVideoPanTiltEnum)none.getRange().get(ordinal, false);
  }

  public static BVideoPanTiltEnum make(String tag)
  {
    // Takes a tag from the range list; make("tiltUpFast") returns the instance at ordinal 9.
    return (BVideoPanTiltEnum)none.getRange().get(tag);
  }

  private BVideoPanTiltEnum(int ordinal)
  {
    super(ordinal);
  }

  // none, declared after the instances so it is not null during static initialization.
  public static final BVideoPanTiltEnum DEFAULT = none;

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BVideoPanTiltEnum.class);
}

package com.tridium.nmilestone.display.enums;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraEnum(
	    range = {
				@Range("live"), 
				@Range("playback")
		}

		)


public final class BMilestoneDisplayPrimaryModeEnum extends BFrozenEnum
{
////////////////////////////////////////////////////////////////
// Enum Range
////////////////////////////////////////////////////////////////

  /** live. */
  @Generated
  public static final int LIVE = 0;
  /** playback. */
  @Generated
  public static final int PLAYBACK = 1;

  /**
   * Get the <code>live</code> constant.
   * @see #LIVE
   */
  @Generated
  public static final BMilestoneDisplayPrimaryModeEnum live = new BMilestoneDisplayPrimaryModeEnum(LIVE);
  /**
   * Get the <code>playback</code> constant.
   * @see #PLAYBACK
   */
  @Generated
  public static final BMilestoneDisplayPrimaryModeEnum playback = new BMilestoneDisplayPrimaryModeEnum(PLAYBACK);

  /** Factory method with ordinal. */
  @Generated
  public static BMilestoneDisplayPrimaryModeEnum make(int ordinal)
  {
    return (BMilestoneDisplayPrimaryModeEnum)live.getRange().get(ordinal, false);
  }

  /** Factory method with tag. */
  @Generated
  public static BMilestoneDisplayPrimaryModeEnum make(String tag)
  {
    return (BMilestoneDisplayPrimaryModeEnum)live.getRange().get(tag);
  }

  /** Private constructor. */
  @Generated
  private BMilestoneDisplayPrimaryModeEnum(int ordinal) { super(ordinal); }

  /** Default value. */
  @Generated
  public static final BMilestoneDisplayPrimaryModeEnum DEFAULT = live;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BMilestoneDisplayPrimaryModeEnum.class);

}

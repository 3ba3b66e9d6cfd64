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
				@Range(value = "pause", ordinal = 0), 
				@Range(value = "frameAdvance", ordinal = 1), 
				@Range(value = "frameReverse", ordinal = -1), 
				@Range(value = "normalPlayback", ordinal = 5), 
				@Range(value = "normalReverse", ordinal = -5), 
				@Range(value = "playback_x2", ordinal = 6), 
				@Range(value = "reverse_x2", ordinal = -6),
				@Range(value = "playback_x4", ordinal = 7), 
				@Range(value = "reverse_x4", ordinal = -7),
				@Range(value = "playback_x8", ordinal = 8),
				@Range(value = "reverse_x8", ordinal = -8),
				@Range(value = "playback_x16", ordinal = 9),
				@Range(value = "reverse_x16", ordinal = -9),
				@Range(value = "playback_x32", ordinal = 10),
				@Range(value = "reverse_x32", ordinal = -10),
				@Range(value = "playback_x64", ordinal = 11),
				@Range(value = "reverse_x64", ordinal = -11),
		}

		)

public final class BMilestoneDisplayPlaybackSpeedEnum extends BFrozenEnum
{
	////////////////////////////////////////////////////////////////
	// Enum Range
	////////////////////////////////////////////////////////////////

	/** pause. */
	@Generated
	public static final int PAUSE = 0;
	/** frameAdvance. */
	@Generated
	public static final int FRAME_ADVANCE = 1;
	/** frameReverse. */
	@Generated
	public static final int FRAME_REVERSE = -1;
	/** normalPlayback. */
	@Generated
	public static final int NORMAL_PLAYBACK = 5;
	/** normalReverse. */
	@Generated
	public static final int NORMAL_REVERSE = -5;
	/** playback_x2. */
	@Generated
	public static final int PLAYBACK_X_2 = 6;
	/** reverse_x2. */
	@Generated
	public static final int REVERSE_X_2 = -6;
	/** playback_x4. */
	@Generated
	public static final int PLAYBACK_X_4 = 7;
	/** reverse_x4. */
	@Generated
	public static final int REVERSE_X_4 = -7;
	/** playback_x8. */
	@Generated
	public static final int PLAYBACK_X_8 = 8;
	/** reverse_x8. */
	@Generated
	public static final int REVERSE_X_8 = -8;
	/** playback_x16. */
	@Generated
	public static final int PLAYBACK_X_16 = 9;
	/** reverse_x16. */
	@Generated
	public static final int REVERSE_X_16 = -9;
	/** playback_x32. */
	@Generated
	public static final int PLAYBACK_X_32 = 10;
	/** reverse_x32. */
	@Generated
	public static final int REVERSE_X_32 = -10;
	/** playback_x64. */
	@Generated
	public static final int PLAYBACK_X_64 = 11;
	/** reverse_x64. */
	@Generated
	public static final int REVERSE_X_64 = -11;

	/**
	 * Get the <code>pause</code> constant.
	 * @see #PAUSE
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum pause = new BMilestoneDisplayPlaybackSpeedEnum(PAUSE);
	/**
	 * Get the <code>frameAdvance</code> constant.
	 * @see #FRAME_ADVANCE
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum frameAdvance = new BMilestoneDisplayPlaybackSpeedEnum(FRAME_ADVANCE);
	/**
	 * Get the <code>frameReverse</code> constant.
	 * @see #FRAME_REVERSE
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum frameReverse = new BMilestoneDisplayPlaybackSpeedEnum(FRAME_REVERSE);
	/**
	 * Get the <code>normalPlayback</code> constant.
	 * @see #NORMAL_PLAYBACK
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum normalPlayback = new BMilestoneDisplayPlaybackSpeedEnum(NORMAL_PLAYBACK);
	/**
	 * Get the <code>normalReverse</code> constant.
	 * @see #NORMAL_REVERSE
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum normalReverse = new BMilestoneDisplayPlaybackSpeedEnum(NORMAL_REVERSE);
	/**
	 * Get the <code>playback_x2</code> constant.
	 * @see #PLAYBACK_X_2
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum playback_x2 = new BMilestoneDisplayPlaybackSpeedEnum(PLAYBACK_X_2);
	/**
	 * Get the <code>reverse_x2</code> constant.
	 * @see #REVERSE_X_2
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum reverse_x2 = new BMilestoneDisplayPlaybackSpeedEnum(REVERSE_X_2);
	/**
	 * Get the <code>playback_x4</code> constant.
	 * @see #PLAYBACK_X_4
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum playback_x4 = new BMilestoneDisplayPlaybackSpeedEnum(PLAYBACK_X_4);
	/**
	 * Get the <code>reverse_x4</code> constant.
	 * @see #REVERSE_X_4
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum reverse_x4 = new BMilestoneDisplayPlaybackSpeedEnum(REVERSE_X_4);
	/**
	 * Get the <code>playback_x8</code> constant.
	 * @see #PLAYBACK_X_8
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum playback_x8 = new BMilestoneDisplayPlaybackSpeedEnum(PLAYBACK_X_8);
	/**
	 * Get the <code>reverse_x8</code> constant.
	 * @see #REVERSE_X_8
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum reverse_x8 = new BMilestoneDisplayPlaybackSpeedEnum(REVERSE_X_8);
	/**
	 * Get the <code>playback_x16</code> constant.
	 * @see #PLAYBACK_X_16
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum playback_x16 = new BMilestoneDisplayPlaybackSpeedEnum(PLAYBACK_X_16);
	/**
	 * Get the <code>reverse_x16</code> constant.
	 * @see #REVERSE_X_16
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum reverse_x16 = new BMilestoneDisplayPlaybackSpeedEnum(REVERSE_X_16);
	/**
	 * Get the <code>playback_x32</code> constant.
	 * @see #PLAYBACK_X_32
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum playback_x32 = new BMilestoneDisplayPlaybackSpeedEnum(PLAYBACK_X_32);
	/**
	 * Get the <code>reverse_x32</code> constant.
	 * @see #REVERSE_X_32
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum reverse_x32 = new BMilestoneDisplayPlaybackSpeedEnum(REVERSE_X_32);
	/**
	 * Get the <code>playback_x64</code> constant.
	 * @see #PLAYBACK_X_64
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum playback_x64 = new BMilestoneDisplayPlaybackSpeedEnum(PLAYBACK_X_64);
	/**
	 * Get the <code>reverse_x64</code> constant.
	 * @see #REVERSE_X_64
	 */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum reverse_x64 = new BMilestoneDisplayPlaybackSpeedEnum(REVERSE_X_64);

	/** Factory method with ordinal. */
	@Generated
	public static BMilestoneDisplayPlaybackSpeedEnum make(int ordinal)
	{
		return (BMilestoneDisplayPlaybackSpeedEnum)pause.getRange().get(ordinal, false);
	}

	/** Factory method with tag. */
	@Generated
	public static BMilestoneDisplayPlaybackSpeedEnum make(String tag)
	{
		return (BMilestoneDisplayPlaybackSpeedEnum)pause.getRange().get(tag);
	}

	/** Private constructor. */
	@Generated
	private BMilestoneDisplayPlaybackSpeedEnum(int ordinal) { super(ordinal); }

	/** Default value. */
	@Generated
	public static final BMilestoneDisplayPlaybackSpeedEnum DEFAULT = pause;

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	@Override
	@Generated
	public Type getType() { return TYPE; }
	@Generated
	public static final Type TYPE = Sys.loadType(BMilestoneDisplayPlaybackSpeedEnum.class);
}

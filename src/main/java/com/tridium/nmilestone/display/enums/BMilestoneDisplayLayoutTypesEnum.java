package com.tridium.nmilestone.display.enums;

import com.tridium.videoDriver.display.BIVideoDisplayLayout;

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

				@Range(value = "full", ordinal = 1),
				@Range(value = "quad", ordinal = 4),
				@Range(value = "mult_9", ordinal = 9),
				@Range(value = "mult_16", ordinal = 16),
				@Range(value = "mult_8_plus_2", ordinal = 10),
				@Range(value = "mult_12_plus_1", ordinal = 13),
				@Range(value = "mult_4_plus_3", ordinal = 7),
				@Range(value = "p_in_p_top_left", ordinal = 2),
		}

		)

public final class BMilestoneDisplayLayoutTypesEnum extends BFrozenEnum implements BIVideoDisplayLayout
{
	////////////////////////////////////////////////////////////////
	// Enum Range
	////////////////////////////////////////////////////////////////

	/** full. */
	@Generated
	public static final int FULL = 1;
	/** quad. */
	@Generated
	public static final int QUAD = 4;
	/** mult_9. */
	@Generated
	public static final int MULT_9 = 9;
	/** mult_16. */
	@Generated
	public static final int MULT_16 = 16;
	/** mult_8_plus_2. */
	@Generated
	public static final int MULT_8_PLUS_2 = 10;
	/** mult_12_plus_1. */
	@Generated
	public static final int MULT_12_PLUS_1 = 13;
	/** mult_4_plus_3. */
	@Generated
	public static final int MULT_4_PLUS_3 = 7;
	/** p_in_p_top_left. */
	@Generated
	public static final int P_IN_P_TOP_LEFT = 2;

	/**
	 * Get the <code>full</code> constant.
	 * @see #FULL
	 */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum full = new BMilestoneDisplayLayoutTypesEnum(FULL);
	/**
	 * Get the <code>quad</code> constant.
	 * @see #QUAD
	 */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum quad = new BMilestoneDisplayLayoutTypesEnum(QUAD);
	/**
	 * Get the <code>mult_9</code> constant.
	 * @see #MULT_9
	 */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum mult_9 = new BMilestoneDisplayLayoutTypesEnum(MULT_9);
	/**
	 * Get the <code>mult_16</code> constant.
	 * @see #MULT_16
	 */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum mult_16 = new BMilestoneDisplayLayoutTypesEnum(MULT_16);
	/**
	 * Get the <code>mult_8_plus_2</code> constant.
	 * @see #MULT_8_PLUS_2
	 */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum mult_8_plus_2 = new BMilestoneDisplayLayoutTypesEnum(MULT_8_PLUS_2);
	/**
	 * Get the <code>mult_12_plus_1</code> constant.
	 * @see #MULT_12_PLUS_1
	 */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum mult_12_plus_1 = new BMilestoneDisplayLayoutTypesEnum(MULT_12_PLUS_1);
	/**
	 * Get the <code>mult_4_plus_3</code> constant.
	 * @see #MULT_4_PLUS_3
	 */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum mult_4_plus_3 = new BMilestoneDisplayLayoutTypesEnum(MULT_4_PLUS_3);
	/**
	 * Get the <code>p_in_p_top_left</code> constant.
	 * @see #P_IN_P_TOP_LEFT
	 */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum p_in_p_top_left = new BMilestoneDisplayLayoutTypesEnum(P_IN_P_TOP_LEFT);

	/** Factory method with ordinal. */
	@Generated
	public static BMilestoneDisplayLayoutTypesEnum make(int ordinal)
	{
		return (BMilestoneDisplayLayoutTypesEnum)full.getRange().get(ordinal, false);
	}

	/** Factory method with tag. */
	@Generated
	public static BMilestoneDisplayLayoutTypesEnum make(String tag)
	{
		return (BMilestoneDisplayLayoutTypesEnum)full.getRange().get(tag);
	}

	/** Private constructor. */
	@Generated
	private BMilestoneDisplayLayoutTypesEnum(int ordinal) { super(ordinal); }

	/** Default value. */
	@Generated
	public static final BMilestoneDisplayLayoutTypesEnum DEFAULT = full;

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	@Override
	@Generated
	public Type getType() { return TYPE; }
	@Generated
	public static final Type TYPE = Sys.loadType(BMilestoneDisplayLayoutTypesEnum.class);

	@Override
	public BIVideoDisplayLayout getSingleSegmentLayout()
	{
		return full;    
	}
	
	@Override
	public int getNumberOfSegments()
	{
		switch(getOrdinal())
		{
		
		case FULL : return 1;
		case QUAD : return 4;
		case MULT_9 : return 9;
		case MULT_16 : return 16;
		case MULT_8_PLUS_2 : return 10;
		case MULT_12_PLUS_1 : return 13;
		case MULT_4_PLUS_3 : return 7;
		case P_IN_P_TOP_LEFT : return 2;       
		default             : return 1;                 
		}
	}
}

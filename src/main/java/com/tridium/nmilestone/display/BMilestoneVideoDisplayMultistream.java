package com.tridium.nmilestone.display;

import com.tridium.nmilestone.display.enums.BMilestoneDisplayLayoutTypesEnum;
import com.tridium.videoDriver.display.BVideoDisplayMultistream;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone display multistream for {@link BMilestoneVideoDisplay},
 * defaulting to a quad layout.
 */

@NiagaraType

@NiagaraProperty(
		name = "layout",
		type = "BFrozenEnum",
		defaultValue = "BMilestoneDisplayLayoutTypesEnum.quad",
		override = true
		)
public class BMilestoneVideoDisplayMultistream extends BVideoDisplayMultistream
{
	////////////////////////////////////////////////////////////////
	// Property "layout"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code layout} property.
	 * Maintaining the selected layout for the video display.
	 */
	@Generated
	public static final Property layout = newProperty(0, BMilestoneDisplayLayoutTypesEnum.quad, null);

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	@Override
	@Generated
	public Type getType() { return TYPE; }
	@Generated
	public static final Type TYPE = Sys.loadType(BMilestoneVideoDisplayMultistream.class);
}

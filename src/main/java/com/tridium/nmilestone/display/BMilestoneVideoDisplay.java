package com.tridium.nmilestone.display;

import com.tridium.nmilestone.BMilestoneNetwork;
import com.tridium.nvideo.display.BVideoDisplay;
import com.tridium.videoDriver.display.VideoDisplayController;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Milestone implementation of {@link BVideoDisplay}, using a
 * {@link BMilestoneVideoDisplayMultistream} for its display multistream.
 */

@NiagaraType

@NiagaraProperty(
		name = "videoDisplayMultistream",
		type = "BVideoDisplayMultistream",
		defaultValue = "new BMilestoneVideoDisplayMultistream()",
		override = true
		)
public class BMilestoneVideoDisplay extends BVideoDisplay
{
	////////////////////////////////////////////////////////////////
	// Property "videoDisplayMultistream"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code videoDisplayMultistream} property.
	 */
	@Generated
	public static final Property videoDisplayMultistream = newProperty(0, new BMilestoneVideoDisplayMultistream(), null);

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	@Override
	@Generated
	public Type getType() { return TYPE; }
	@Generated
	public static final Type TYPE = Sys.loadType(BMilestoneVideoDisplay.class);

	@Override
	public void stopped() throws Exception
	{
		super.stopped();
	}

	/**
	 * Pan/tilt is not supported, so always returns false.
	 */
	public boolean isPanTiltEnabled()
	{
		return false;
	}


	/**
	 * Returns milestone network
	 */
	public Type getNetworkType()
	{
		return BMilestoneNetwork.TYPE;
	}


	protected VideoDisplayController getVideoDisplayController()
	{
		return null;
	}

	public void doPing() throws Exception
	{
	}
}

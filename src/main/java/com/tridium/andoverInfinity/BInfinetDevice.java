package com.tridium.andoverInfinity;

import com.tridium.andoverInfinity.identify.BInfinityDeviceId;
import com.tridium.ddfSerial.BDdfSerialDevice;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * DdfDevice override.
 * 
 */
@NiagaraType
@NiagaraProperties({
    @NiagaraProperty(
        name = "deviceId",
        type = "BDdfIdParams",
        defaultValue = "new BInfinityDeviceId()",
        facets = @Facet("MGR_INCLUDE"),
        override = true
    ),
    @NiagaraProperty(
        name = "points",
        type = "BInfinityPointDeviceExt",
        defaultValue = "new BInfinityPointDeviceExt()"
    )
})
public class BInfinetDevice
  extends BDdfSerialDevice
{
  
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "deviceId"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code deviceId} property.
   * @see com.tridium.andoverInfinity.BInfinetDevice#getDeviceId
   * @see com.tridium.andoverInfinity.BInfinetDevice#setDeviceId
   */
  @Generated
  public static final Property deviceId = newProperty(0, new BInfinityDeviceId(), BInfinetDevice.MGR_INCLUDE);

////////////////////////////////////////////////////////////////
// Property "points"
////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code points} property.
   * @see com.tridium.andoverInfinity.BInfinetDevice#getPoints
   * @see com.tridium.andoverInfinity.BInfinetDevice#setPoints
   */
  @Generated
  public static final Property points = newProperty(0, new BInfinityPointDeviceExt(), null);
  
  /**
   * Get the {@code points} property.
   * @see com.tridium.andoverInfinity.BInfinetDevice#points
   */
  @Generated
  public BInfinityPointDeviceExt getPoints() { return (BInfinityPointDeviceExt)get(points); }
  
  /**
   * Set the {@code points} property.
   * @see com.tridium.andoverInfinity.BInfinetDevice#points
   */
  @Generated
  public void setPoints(BInfinityPointDeviceExt v) { set(points, v, null); }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  @Generated
  public Type getType() { return TYPE; }
  /**
   * The type for this BObject.
   */
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinetDevice.class);


/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
	@Override
	public void started()
		throws Exception
	{
		// hide the upload and download actions
		setFlags(upload,   4);
		setFlags(download, 4);

		super.started();
	}

	@Override
	public Type getNetworkType()
	{ 
		return BInfinityNetwork.TYPE;
	}

	@Override
	public void doPing()
		throws Exception
	{
		// If the network device is down, then we are also down.
		if (this instanceof BInfinityNetworkDevice)
		{
			super.doPing();
		}
		else
		{
			BInfinityNetwork net = (BInfinityNetwork)getNetwork();

			if (net.getNetworkDevice().isDown())
			{
				pingFail(getNetwork().getHealth().getLastFailCause());
			}
			else
			{
				super.doPing();
			}
		}
	}
}

package com.tridium.andoverInfinity;

import com.tridium.andoverInfinity.discover.BInfinityPointDiscoveryPreferences;
import com.tridium.andoverInfinity.point.BInfinityPointFolder;
import com.tridium.andoverInfinity.point.BInfinityProxyExt;
import com.tridium.ddf.BDdfPointDeviceExt;

import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

@NiagaraType

@NiagaraProperty(
  name = "discoveryPreferences",
  type = "BDdfDiscoveryPreferences",
  defaultValue = "new BInfinityPointDiscoveryPreferences()",
  override = true
)
/**
 * BInfinityPointDeviceExt is the device extension.
 *
 */
public class BInfinityPointDeviceExt
  extends BDdfPointDeviceExt
{
////////////////////////////////////////////////////////////////
// Properties
////////////////////////////////////////////////////////////////

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "discoveryPreferences"

  /**
   * Slot for the <code>discoveryPreferences</code> property.
   * @see #getDiscoveryPreferences
   * @see #setDiscoveryPreferences
   */
  @Generated
  public static final Property discoveryPreferences = newProperty(0, new BInfinityPointDiscoveryPreferences(), null);
  
  //endregion Property "discoveryPreferences"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BInfinityPointDeviceExt.class);
  
  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Class-specific implementaion
////////////////////////////////////////////////////////////////

  public Type getDeviceType()
  {
    return BInfinetDevice.TYPE;
  }

  public Type getPointFolderType()
  {
    return BInfinityPointFolder.TYPE;
  }

  public Type getProxyExtType()
  {
    return BInfinityProxyExt.TYPE;
  }
  
  public BFolder getDiscoveryFolder()
  {
    return null;
  }
}
